package com.garvalor.fragments;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;

import javax.inject.Inject;

/**
 * Shows a dialog over a fragment, in the FragmentManager that holds the fragment, tagged with the
 * dialog's class name.
 */
public class DialogFragmentDisplayer {

    @Inject
    public DialogFragmentDisplayer() {}

    public void show(DialogFragment dialog, Fragment fragment) {
        // The tag is always the dialog's class name, so every dialog of one class shares a tag in
        // that manager.
        dialog.show(fragment.getFragmentManager(), dialog.getClass().getName());
    }
}
