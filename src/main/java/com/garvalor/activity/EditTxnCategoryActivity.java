package com.garvalor.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvalor.R;
import com.garvalor.db.dao.SubcategoryDao;
import com.garvalor.db.dao.TxnController;
import com.garvalor.db.dao.TxnDao;
import com.garvalor.db.model.Transaction;
import com.garvalor.events.FinishedSetCategoryOrSubcategory;
import com.garvalor.events.SetCategoryActionType;
import com.garvalor.events.SetCategoryOrSubcategoryEvent;
import com.garvalor.factories.ApplyOnceAllDialogFactory;
import com.garvalor.fragments.ApplyOnceAllDialog;
import com.garvalor.fragments.SetCategoryFragment;
import com.garvalor.fragments.SubcategoriesListFragment;
import com.garvalor.model.CategoryOrSubcategory;
import com.garvalor.net.Tracker;
import com.garvalor.net.TrackingEvent;
import com.garvalor.net.dto.Category;
import com.garvalor.utils.guava.JavaSucks;
import com.github.kevinsawicki.wishlist.Toaster;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

/**
 * Gives the transaction under "txnId" the category or subcategory chosen on the set category
 * screen. When other transactions share its cluster (the same merchant), the user is asked
 * whether the choice applies to this one only or to all of them. The screen closes once the
 * server has taken the change.
 */
public class EditTxnCategoryActivity extends BGBaseActivity implements ApplyOnceAllListener {

    public static final String TXN_ID_EXTRA = "txnId";

    private static final Logger log = LoggerFactory.getLogger(EditTxnCategoryActivity.class);

    @Inject TxnDao txnDao;
    @Inject SubcategoryDao subcategoryDao;
    @Inject TxnController txnController;
    @Inject ApplyOnceAllDialogFactory applyOnceAllDialogFactory;
    @Inject Tracker tracker;

    private long txnId;

    /**
     * Posted once a transaction's category was changed, so cached stats are recalculated.
     */
    public static class UpdateTxnCategoryFinishedEvent {
        private final long txnId;

        public UpdateTxnCategoryFinishedEvent(long txnId) {
            this.txnId = txnId;
        }

        public long getTxnId() {
            return txnId;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 0 when the intent has no txnId extra.
        txnId = getIntent().getLongExtra(TXN_ID_EXTRA, 0);

        setCustomActionBarLayout(R.layout.title_with_back_action_bar);
        ((TextView) ButterKnife.findById(getSupportActionBar().getCustomView(), R.id.title)).setText(R.string.edit_txn_category_title);
        bindBackButton(R.id.back_button);

        setContentView(R.layout.act_with_frag_container);
        // A recreated activity gets the fragment, and any subcategory list opened over it, back
        // from the fragment manager.
        if (savedInstanceState == null) {
            replaceFragment(SetCategoryFragment.newInstance(txnId), false, R.id.fragment_container);
        }
    }

    @Subscribe
    public void categoryChosen(SetCategoryOrSubcategoryEvent event) {
        CategoryOrSubcategory chosen = event.getCategoryOrSubcategory();
        // A category tapped in the list of all categories opens its own list first: the category
        // itself, its subcategories (the transaction's current one marked) and the add row.
        if (event.getActionType() == SetCategoryActionType.FROM_ALL_LIST && !chosen.isSubcategory()) {
            Transaction txn = txnDao.queryForId(txnId);
            // Compared with ==. The current subcategory is marked only when the tapped category is
            // the transaction's own.
            Long currentSubcategoryId = txn.getCategory() == chosen.getUnsafeCategory() ? txn.getSubcategoryId() : null;
            replaceFragment(SubcategoriesListFragment.newInstance(chosen.getUnsafeCategory(), currentSubcategoryId),
                    true, R.id.fragment_container);
            // Nothing is tracked or saved for this tap; the event ends here.
            return;
        }
        tracker.recordEvent(TrackingEvent.SET_CATEGORY, JavaSucks.hashMapOf("actionType", event.getActionType().getActionName()));

        Category category = chosen.isSubcategory() ? chosen.getUnsafeSubcategory().getSuperCategory() : chosen.getUnsafeCategory();
        Long subcategoryId = chosen.isSubcategory() ? chosen.getUnsafeSubcategory().getId() : null;

        Transaction txn = txnDao.queryForId(txnId);
        // The apply-once-or-all dialog appears only when the cluster list holds more than one
        // transaction. Otherwise the change goes to this transaction alone.
        if (txnDao.txnInSameClusterAs(txn).size() > 1) {
            applyOnceAllDialogFactory.create(category, subcategoryId, txnId, this)
                    .show(getSupportFragmentManager(), ApplyOnceAllDialog.class.getSimpleName());
        } else {
            updateCategory(category, subcategoryId, false);
        }
    }

    @Override
    public void setCategory(ApplyOnceAllDialog dialog, Category category, Long subcategoryId, Long txnId, boolean applyToAll) {
        // Dismissed before updateCategory opens its progress dialog.
        dialog.dismiss();
        updateCategory(category, subcategoryId, applyToAll);
    }

    private void updateCategory(Category category, Long subcategoryId, boolean applyToCluster) {
        // Rebuilt from the ids, so the finished event carries the same choice whether or not the
        // dialog was shown.
        final CategoryOrSubcategory chosen = subcategoryId == null
                ? CategoryOrSubcategory.fromCategory(category)
                : CategoryOrSubcategory.fromSubCategory(subcategoryDao.queryForId(subcategoryId));
        showProgressDialogWith(R.string.update_category);
        txnController.updateTxnCategory(txnId, category, subcategoryId, applyToCluster)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void ignored) {
                        // Posted before the completion handler finishes the activity.
                        bus.post(new FinishedSetCategoryOrSubcategory(chosen));
                        bus.post(new UpdateTxnCategoryFinishedEvent(txnId));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        log.warn("Failed to set category {} on txn {}", chosen, txnId);
                        // On failure the screen stays open, so the user can choose again.
                        dismissProgressDialog();
                        Toaster.showLong(EditTxnCategoryActivity.this, R.string.edit_txn_category_failed);
                    }
                }, new Action0() {
                    @Override
                    public void call() {
                        // Runs only on completion, never after an error. The screen closes once
                        // the server has taken the change.
                        dismissProgressDialog();
                        finish();
                    }
                });
    }
}
