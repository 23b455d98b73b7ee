package com.garvalor.ui.popups;

import android.content.Context;
import android.view.View;

import rx.functions.Action0;

/**
 * What an AlertPopup shows: a title, a message, an optional view below them, a positive button
 * (OK unless named) with its action and, when named, a negative button with its action. Texts are
 * given either as strings or as string resource ids. Closing it by back press or an outside tap
 * runs the negative action; setCancelable(false) prevents that.
 */
public class Alert {
    /**
     * Each text has a string and a resource id. A nonzero id wins, and an id of 0 means the string
     * is used.
     */
    private final String title;
    private final int titleId;
    private final String message;
    private final int messageId;
    /**
     * An id of 0 means not named: the positive button falls back to OK, and the negative button is
     * left out.
     */
    private final int positiveButtonId;
    private final int negativeButtonId;
    private final Action0 positiveAction;
    private final Action0 negativeAction;
    private final View view;
    /**
     * Alerts are cancelable unless told otherwise.
     */
    private boolean cancelable = true;

    public Alert(int titleId, int messageId) {
        this(null, titleId, null, messageId, 0, 0, null, null, null);
    }

    public Alert(String title, String message) {
        this(title, 0, message, 0, 0, 0, null, null, null);
    }

    public Alert(int titleId, int messageId, Action0 positiveAction) {
        this(null, titleId, null, messageId, 0, 0, positiveAction, null, null);
    }

    public Alert(int titleId, int messageId, int positiveButtonId, int negativeButtonId,
                 Action0 positiveAction, Action0 negativeAction) {
        this(null, titleId, null, messageId, positiveButtonId, negativeButtonId, positiveAction, negativeAction, null);
    }

    public Alert(String title, String message, int positiveButtonId, int negativeButtonId,
                 Action0 positiveAction, Action0 negativeAction, View view) {
        this(title, 0, message, 0, positiveButtonId, negativeButtonId, positiveAction, negativeAction, view);
    }

    /**
     * Every public constructor ends here. The half of each text pair it doesn't use is null or 0.
     */
    private Alert(String title, int titleId, String message, int messageId, int positiveButtonId,
                  int negativeButtonId, Action0 positiveAction, Action0 negativeAction, View view) {
        this.title = title;
        this.titleId = titleId;
        this.message = message;
        this.messageId = messageId;
        this.positiveButtonId = positiveButtonId;
        this.negativeButtonId = negativeButtonId;
        this.positiveAction = positiveAction;
        this.negativeAction = negativeAction;
        this.view = view;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    boolean isCancelable() {
        return cancelable;
    }

    String getTitle(Context context) {
        // With an id of 0, the string is returned as given, which may be null.
        return titleId != 0 ? context.getString(titleId) : title;
    }

    String getMessage(Context context) {
        return messageId != 0 ? context.getString(messageId) : message;
    }

    String getPositiveButton(Context context) {
        // android.R.string.ok is the platform's own OK caption.
        return context.getString(positiveButtonId != 0 ? positiveButtonId : android.R.string.ok);
    }

    /**
     * Null when the alert has no negative button.
     */
    String getNegativeButton(Context context) {
        return negativeButtonId != 0 ? context.getString(negativeButtonId) : null;
    }

    Action0 getPositiveAction() {
        return positiveAction;
    }

    Action0 getNegativeAction() {
        return negativeAction;
    }

    View getView() {
        return view;
    }
}
