package com.garvalor.ui.popups;

/**
 * What a ProgressPopup shows: the string resource id of its message.
 */
public class Progress {
    /**
     * A string resource id, looked up each time the popup shows.
     */
    final int messageId;

    public Progress(int messageId) {
        this.messageId = messageId;
    }
}
