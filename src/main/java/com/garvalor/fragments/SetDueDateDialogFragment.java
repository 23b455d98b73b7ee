package com.garvalor.fragments;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.DatePicker;

import com.garvalor.R;
import com.garvalor.db.dao.AccountController;
import com.garvalor.db.dao.AccountDao;
import com.garvalor.db.model.YodleeAccount;
import com.garvalor.ui.DueDateFormatter;
import com.garvalor.utils.Clock;

import javax.inject.Inject;

import org.joda.time.DateTime;

/**
 * Date picker for the bill due date of one account. A picked date is stored through
 * AccountController.setDueDate, which saves it, sends it to the server and posts
 * DueDateUpdatedEvent. Whoever showed the dialog (target or parent fragment, or the activity) is
 * told when it goes away if it is a SetDueDateDialogListener.
 */
public class SetDueDateDialogFragment extends BGBaseDialogFragment implements DatePickerDialog.OnDateSetListener {

    /**
     * Told when the dialog is dismissed, whether a date was picked or not.
     */
    public interface SetDueDateDialogListener {
        void onDismissDueDate();
    }

    private static final String ACCOUNT_ID_ARG = "accountId";

    @Inject AccountDao accountDao;
    @Inject AccountController accountController;
    @Inject DueDateFormatter dueDateFormatter;
    @Inject Clock clock;

    private YodleeAccount account;

    /**
     * The account id goes in the arguments so a recreated dialog can still load its account.
     */
    public static SetDueDateDialogFragment newInstance(long accountId) {
        SetDueDateDialogFragment fragment = new SetDueDateDialogFragment();
        Bundle args = new Bundle();
        args.putLong(ACCOUNT_ID_ARG, accountId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loaded once. onCreateDialog and onDateSet both use this instance, so a due date changed
        // elsewhere while the dialog is open is not seen.
        account = accountDao.queryForId(getArguments().getLong(ACCOUNT_ID_ARG));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The picker opens on the current due date, or on today when none is set.
        DateTime shownDate = account.getDueDate() == null ? clock.now() : new DateTime(account.getDueDate());
        // Joda months run 1 to 12 and the picker's run 0 to 11, so March (3) is passed as 2.
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), this,
                shownDate.getYear(), shownDate.getMonthOfYear() - 1, shownDate.getDayOfMonth());
        // The title says "set" for an account with no due date and "change" for one that has a
        // date, and only the change title shows the current date.
        if (account.getDueDate() == null) {
            dialog.setTitle(getString(R.string.set_due_date_title, account.getPrettyName()));
        } else {
            dialog.setTitle(getString(R.string.change_due_date_title, account.getPrettyName(),
                    dueDateFormatter.format(account.getDueDate())));
        }
        return dialog;
    }

    /**
     * The picked day is stored as midnight of that day in the default time zone.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // DatePicker months count from 0, Joda months from 1.
        accountController.setDueDate(account, new DateTime(year, monthOfYear + 1, dayOfMonth, 0, 0).toDate());
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs on every dismissal, whether a date was set, the dialog was cancelled, or it was
        // closed.
        super.onDismiss(dialog);
        SetDueDateDialogListener listener = getListener();
        if (listener != null) {
            listener.onDismissDueDate();
        }
    }

    /**
     * The first match wins, in this order: target fragment, parent fragment, activity. If none of
     * them implements the interface, no one is told of the dismissal.
     */
    private SetDueDateDialogListener getListener() {
        if (getTargetFragment() instanceof SetDueDateDialogListener) {
            return (SetDueDateDialogListener) getTargetFragment();
        }
        if (getParentFragment() instanceof SetDueDateDialogListener) {
            return (SetDueDateDialogListener) getParentFragment();
        }
        return getActivity() instanceof SetDueDateDialogListener ? (SetDueDateDialogListener) getActivity() : null;
    }
}
