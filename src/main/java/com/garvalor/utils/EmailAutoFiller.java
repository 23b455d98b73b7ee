/*
 * Fills an email field from the user's known addresses. With no addresses, focus goes to the field
 * for typing; with one address, it is filled in directly. With several, a dialog lists them plus
 * an option to type another one. Whenever an address is chosen, focus moves to the next field.
 */
package com.garvalor.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import com.garvalor.Injector;
import com.garvalor.R;
import com.garvalor.utils.guava.Lists;

import java.util.List;

import javax.inject.Inject;

public class EmailAutoFiller {

    @Inject
    UserEmailsProvider emailsProvider;

    public EmailAutoFiller() {
        Injector.inject(this);
    }

    public void autoFillEmailOrAskUser(final Context context, String title, final EditText emailField,
                                       final EditText nextFocusedField) {
        final List<String> userEmails = emailsProvider.fetchUserEmails(context);

        if (userEmails.isEmpty()) {
            emailField.requestFocus();
        } else if (userEmails.size() == 1) {
            String onlyEmail = userEmails.get(0);
            emailField.setText(onlyEmail);
            nextFocusedField.requestFocus();
        } else {
            List<String> dialogOptions = Lists.newArrayList(userEmails);
            // The extra option sits at index userEmails.size(), after every address, and the click
            // handler relies on that position.
            dialogOptions.add(context.getString(R.string.use_a_differet_email));

            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
            dialogBuilder.setTitle(title);
            dialogBuilder.setItems(dialogOptions.toArray(new String[dialogOptions.size()]),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Example: with two addresses, indices 0 and 1 pick an address. Index 2 is
                        // the extra option, which clears the field and leaves focus on it.
                        if (which == userEmails.size()) {
                            emailField.setText("");
                            emailField.requestFocus();
                        } else {
                            emailField.setText(userEmails.get(which));
                            nextFocusedField.requestFocus();
                        }
                    }
                });
            dialogBuilder.show();
        }
    }
}
