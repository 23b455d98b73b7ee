/*
 * Dialog that shows a transaction's title and a chosen category or subcategory, and passes the
 * choice back through ApplyOnceAllListener as either a one-time or an always-apply assignment.
 * newInstance packs the category, the optional subcategory id and the transaction id into
 * arguments. onCreate unpacks them, and onCreateView binds the views and fills them from the
 * database. setListener must be called before either button is tapped, because both click handlers
 * call the listener directly.
 */
package com.garvalor.fragments;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.garvalor.R;
import com.garvalor.activity.ApplyOnceAllListener;
import com.garvalor.db.dao.SubcategoryDao;
import com.garvalor.db.dao.TxnDao;
import com.garvalor.db.model.Subcategory;
import com.garvalor.db.model.Transaction;
import com.garvalor.net.dto.Category;
import com.garvalor.services.BGPicasso;
import com.garvalor.ui.TxnCategoryResource;

import javax.inject.Inject;

public class ApplyOnceAllDialog extends BGBaseDialogFragment {
    /**
     * Stored in the arguments when no subcategory is given, so -1 cannot stand for a real
     * subcategory id.
     */
    public static final int NO_SUBCATEGORY_VALUE = -1;
    private static final String CATEGORY_INTENT_PARAM = "superCategory";
    private static final String SUBCATEGORY_INTENT_PARAM = "subCategoryId";
    private static final String TXN_ID_INTENT_PARAM = "txnId";

    @Inject TxnDao txnDao;
    @Inject SubcategoryDao subcategoryDao;
    @Inject BGPicasso picasso;
    @Inject TxnCategoryResource txnCategoryResource;

    @InjectView(R.id.icon_view) ImageView iconView;
    @InjectView(R.id.category_name) TextView categoryName;
    @InjectView(R.id.title_text_view) TextView titleTextView;

    private Category superCategory;
    private Long subcategoryId;
    private long txnId;

    private ApplyOnceAllListener applyOnceAllListener = null;

    public static ApplyOnceAllDialog newInstance(Category superCategory, Long subcategoryId, Long txnId) {
        ApplyOnceAllDialog applyOnceAllDialog = new ApplyOnceAllDialog();
        Bundle args = new Bundle();
        args.putSerializable(CATEGORY_INTENT_PARAM, superCategory);
        // A Bundle long cannot hold null, so a missing subcategory is written as -1; for example,
        // newInstance(cat, null, 42L) stores -1 and 42. txnId is unboxed, so it must not be null.
        if (subcategoryId == null) {
            args.putLong(SUBCATEGORY_INTENT_PARAM, NO_SUBCATEGORY_VALUE);
        } else {
            args.putLong(SUBCATEGORY_INTENT_PARAM, subcategoryId);
        }
        args.putLong(TXN_ID_INTENT_PARAM, txnId);
        applyOnceAllDialog.setArguments(args);
        return applyOnceAllDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The superclass onCreate performs the Dagger injection, so the DAOs are set before
        // onCreateView queries them.
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        txnId = arguments.getLong(TXN_ID_INTENT_PARAM);
        superCategory = (Category) arguments.getSerializable(CATEGORY_INTENT_PARAM);
        subcategoryId = arguments.getLong(SUBCATEGORY_INTENT_PARAM, NO_SUBCATEGORY_VALUE);
        // Turns the -1 marker back into null, so later code only checks for null.
        if (subcategoryId == NO_SUBCATEGORY_VALUE) subcategoryId = null;
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AddSubcategoryStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_apply_once_all, container);
        // Views must be bound before the two update calls, which write into them.
        ButterKnife.inject(this, view);
        updateTitle();
        updateCategoryDetails();
        return view;
    }

    private void updateCategoryDetails() {
        if (subcategoryId != null) {
            // With a subcategory, its stored name is shown and its icon is loaded through picasso;
            // otherwise the super category's pretty name and a local image resource are used.
            Subcategory subcategory = subcategoryDao.queryForId(subcategoryId);
            categoryName.setText(subcategory.getName());
            picasso.loadCategoryIcon(subcategory.getIcon(), iconView);
        } else {
            categoryName.setText(superCategory.getPrettyName());
            iconView.setImageResource(txnCategoryResource.getCategoryImageResourceId(superCategory));
        }
    }

    private void updateTitle() {
        Transaction txn = txnDao.queryForId(txnId);
        // The transaction's pretty description is substituted into the apply_once_all_title format
        // string.
        titleTextView.setText(getString(R.string.apply_once_all_title, txn.getPrettyDescription()));
    }

    @OnClick(R.id.just_once_button)
    public void onJustOnceClicked() {
        // The final false marks a single application; onAlwaysApplyClicked passes true instead.
        applyOnceAllListener.setCategory(this, superCategory, subcategoryId, txnId, false);
    }

    @OnClick(R.id.always_apply_button)
    public void onAlwaysApplyClicked() {
        applyOnceAllListener.setCategory(this, superCategory, subcategoryId, txnId, true);
    }

    public void setListener (ApplyOnceAllListener applyOnceAllListener) {
        this.applyOnceAllListener = applyOnceAllListener;
    }

}
