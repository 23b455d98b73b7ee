package com.garvalor.ui.popups;

/**
 * What a ConfirmerPopup asks: a title, a message and the captions of its confirm and cancel
 * buttons.
 */
public class Confirmation {
    /**
     * Read directly by ConfirmerPopup and shown exactly as given.
     */
    final String title;
    final String message;
    final String confirm;
    final String cancel;

    public Confirmation(String title, String message, String confirm, String cancel) {
        this.title = title;
        this.message = message;
        this.confirm = confirm;
        this.cancel = cancel;
    }
}
