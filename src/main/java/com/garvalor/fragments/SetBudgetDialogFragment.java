package com.garvalor.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvalor.R;
import com.garvalor.logic.CategoryBundleHandler;
import com.garvalor.model.BudgetModel;
import com.garvalor.model.CategoryOrSubcategory;
import com.garvalor.services.SelectedAccountWithType;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Asks for the monthly budget of an account selection, or of one category in it when a category
 * is given. Set stores the typed amount through BudgetModel.updateBudget; Turn off, offered only
 * while a budget exists, stores none.
 */
public class SetBudgetDialogFragment extends BGBaseDialogFragment {

    private static final String ACCOUNT_ARG = "selectedAccount";

    @Inject BudgetModel budgetModel;

    private SelectedAccountWithType selectedAccount;
    private CategoryOrSubcategory selectedCategory;

    /**
     * A null category means the account's overall budget.
     */
    public static SetBudgetDialogFragment newInstance(SelectedAccountWithType selectedAccount,
                                                      CategoryOrSubcategory selectedCategory) {
        SetBudgetDialogFragment fragment = new SetBudgetDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable(ACCOUNT_ARG, selectedAccount);
        new CategoryBundleHandler().saveToBundle(args, selectedCategory);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selectedAccount = getArguments().getParcelable(ACCOUNT_ARG);
        selectedCategory = new CategoryBundleHandler().parseFromBundle(getArguments());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dlg_input_text, null);
        TextView messageView = ButterKnife.findById(view, R.id.textView);
        final EditText amountView = ButterKnife.findById(view, R.id.editText);
        amountView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        messageView.setText(selectedCategory == null
                ? getString(R.string.set_budget_message)
                : getString(R.string.set_category_budget_message, selectedCategory.getTitle()));

        Double currentBudget = budgetModel.getBudget(selectedAccount, selectedCategory);
        if (currentBudget != null) {
            // Written with a point, as saveBudget reads it back with Double.valueOf.
            amountView.setText(new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US)).format(currentBudget));
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.set_budget)
                .setView(view)
                .setPositiveButton(R.string.set_budget_button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        saveBudget(amountView.getText().toString());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null);
        if (currentBudget != null) {
            builder.setNeutralButton(R.string.turn_budget_off, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    budgetModel.updateBudget(selectedAccount, selectedCategory, null);
                }
            });
        }
        return builder.create();
    }

    /**
     * Only an amount above zero is stored; anything else leaves the budget as it was.
     */
    private void saveBudget(String typedAmount) {
        Double amount;
        try {
            amount = Double.valueOf(typedAmount.trim());
        } catch (NumberFormatException e) {
            amount = null;
        }
        if (amount == null || amount <= 0 || amount.isInfinite()) {
            negativeToast(R.string.invalid_budget_amount);
        } else {
            budgetModel.updateBudget(selectedAccount, selectedCategory, amount);
        }
    }
}
