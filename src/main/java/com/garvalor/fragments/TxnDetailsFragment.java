/*
 * Shows one transaction's details and lets the user edit its merchant, location and category. The
 * id comes from the arguments set by newInstance, or later from setTxnIdAndRefresh, and each
 * reload fetches txn from TxnController by that id before views are filled. onCreateView binds
 * views and starts a full refresh, which also counts past charges and asks the server for extended
 * details. onResume refills the text, category and action-box views and records a tracking event.
 * Otto events for merchant, address and status changes trigger partial reloads, and failed calls
 * close the progress dialog and show a toast.
 */
package com.garvalor.fragments;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.garvalor.R;
import com.garvalor.activity.EditTxnCategoryActivity;
import com.garvalor.activity.PastChargesActivity;
import com.garvalor.db.dao.AccountDao;
import com.garvalor.db.dao.SubcategoryDao;
import com.garvalor.db.dao.TxnController;
import com.garvalor.db.model.ModelUtils;
import com.garvalor.db.model.Subcategory;
import com.garvalor.db.model.Transaction;
import com.garvalor.events.MerchantNameUpdatedEvent;
import com.garvalor.events.TxnAddressUpdatedEvent;
import com.garvalor.events.TxnStatusChangedEvent;
import com.garvalor.net.ServerApi;
import com.garvalor.net.Tracker;
import com.garvalor.net.TrackingEvent;
import com.garvalor.net.dto.Category;
import com.garvalor.net.dto.ExtendedTxnDetails;
import com.garvalor.services.BGPicasso;
import com.garvalor.ui.CommunityScoreView;
import com.garvalor.ui.TxnCategoryResource;
import com.garvalor.utils.DateFormatter;
import com.garvalor.utils.LocationFormatter;
import com.garvalor.utils.guava.JavaSucks;
import com.squareup.otto.Subscribe;

import java.util.List;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.functions.Action0;
import rx.functions.Action1;

public class TxnDetailsFragment extends BGBaseFragment {

	/**
	 * Argument key under which newInstance stores the id and onCreate reads it back.
	 */
	public static final String TXN_ID_ARG_NAME = "txn_id";
	
    Logger log = LoggerFactory.getLogger(TxnDetailsFragment.class);
    
    @Inject TxnController txnController;
    @Inject AccountDao accountDao;
    @Inject SubcategoryDao subcategoryDao;
    @Inject BGPicasso bgPicasso;
    @Inject ServerApi serverApi;
    @Inject ActionBoxFragmentProvider actionBoxFragmentProvider;
    @Inject TxnCategoryResource txnCategoryResource;
    @Inject DialogFragmentDisplayer dialogFragmentDisplayer;
    @Inject DateFormatter dateFormatter;
    @Inject LocationFormatter locationFormatter;
    @Inject Tracker tracker;
    
    @InjectView(R.id.community_score_view) CommunityScoreView communityScoreView;
    @InjectView(R.id.txn_amount_before_symbol) TextView amountBeforeSymbol;
    @InjectView(R.id.currency_symbol) TextView currencySymbol;
    @InjectView(R.id.txn_amount_after_symbol) TextView amountAfterSymbol;
    @InjectView(R.id.txn_details_date) TextView date;
    @InjectView(R.id.txn_details_location_text) TextView location;
    @InjectView(R.id.txn_details_description) TextView description;
    @InjectView(R.id.txn_details_appears_as_tv) TextView appearsAs;
    @InjectView(R.id.txn_details_original_desc_tv) TextView originalDesc;
    @InjectView(R.id.txn_details_past_charges_number) TextView pastChargesNumber;
    @InjectView(R.id.txn_details_past_charges_row) View pastChargesRow;
    @InjectView(R.id.txn_details_category_tv) TextView categoryTextView;
    @InjectView(R.id.txn_details_edit_category) ImageButton editCategoryButton;
    @InjectView(R.id.txn_details_category_image) ImageView categoryIcon;
    @InjectView(R.id.txn_details_add_category_row_btn) View addCategoryRowButton;
    @InjectView(R.id.txn_details_add_category_row) View addCategoryRow;
    @InjectView(R.id.txn_details_filled_category_row) View filledCategoryRow;
    @InjectView(R.id.txn_details_top_image) ImageView topImage;
    @InjectView(R.id.action_box_container) View actionBoxContainer; 
    @InjectView(R.id.txn_details_scroll_view) ScrollView scrollView; 
    
    /**
     * Id of the shown transaction. txn holds the row last loaded for it and is replaced on each
     * queryTxn call, so views read whichever copy was loaded most recently.
     */
    private Long txnId;
    private Transaction txn;

	@Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	// Bundle.getLong returns 0 when the key is missing, so the fragment expects to be built
    	// through newInstance.
    	txnId = getArguments().getLong(TXN_ID_ARG_NAME);
    }
    
    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
    	
    	View rootView = inflater.inflate(R.layout.frag_txn_details, container, false);
    	// Views must be bound before performFullRefresh, which writes to pastChargesRow and, once
    	// the server answers, communityScoreView.
    	ButterKnife.inject(this, rootView);
    	
    	performFullRefresh();
    	
    	adjustScrollViewPaddingByActionBoxHeight(rootView);
    	
    	return rootView;
	}

	private void performFullRefresh() {
		// queryTxn must come first because createPastChargesButton reads txn to find its cluster.
		queryTxn();
    	createPastChargesButton();
    	
    	// The extended details arrive asynchronously. updateExtendedTxnDetails drops a reply whose
    	// id no longer matches txnId, and a failure shows a toast.
    	prepareCallOn(serverApi.getTxnExtendedDetails(txnId))
    	.onNextAction(updateExtendedTxnDetails())
    	.onErrorAction(displayError(R.string.failed_to_fetch_extended_txn_details_error_msg)).call();
	}

	private void adjustScrollViewPaddingByActionBoxHeight(View rootView) {
		// Runs after every layout pass, so the scroll view's bottom padding keeps matching the
		// action box container's current height as its contents change.
		rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {
				// The fields are null once the view injector's reset has cleared them, so a late
				// layout callback then does nothing.
				if (scrollView != null)
					scrollView.setPadding(0, 0, 0, actionBoxContainer.getHeight());
			}
		});
	}
    
    @Override
    public void onResume() {
    	super.onResume();
    	// onResume also runs after onCreateView, so txn is loaded again here and picks up changes
    	// saved while the fragment was paused.
    	queryTxnAndUpdateViews();
    	
    	trackDetailsPanelOpened();
    }
    
	/**
	 * Sends one of three values for the location key, checked in this order: online for online
	 * transactions, otherwise unknown when the formatter returns null, otherwise normal. For
	 * example, an offline purchase with no formattable location is reported as unknown.
	 */
	private void trackDetailsPanelOpened() {
		String location;
		
		if (txn.isOnline()) {
			location = "online";
		} else {
			if (locationFormatter.formatPrettyLocation(txn) == null) {
				location = "unknown";
			} else {
				location = "normal";
			}
		}
		
		tracker.recordEvent(TrackingEvent.TXN_DETAILS_OPENED, JavaSucks.mapOf("location", location));
	}

	private void queryTxnAndUpdateViews() {
		queryTxn();
    	updateAmountViews();
    	description.setText(txn.getPrettyDescription());
    	date.setText(dateFormatter.formatPrettyDate(txn.getDate()));
    	updateLocationView();
    	originalDesc.setText(txn.getOriginalDescription());
    	updateCategoryViews();
    	
    	// The account's display name is looked up by the transaction's account id and placed into
    	// the on_your_card_as string.
    	String cardName = accountDao.getAccountPrettyNameById(txn.getAccountId());
    	appearsAs.setText(getResources().getString(R.string.on_your_card_as, cardName));
    	
    	// The action box is rebuilt on every call and replaces the fragment in
    	// action_box_container.
    	createActionBox(txn);
	}

	private void updateLocationView() {
		String prettyLocation = locationFormatter.formatPrettyLocation(txn);
		// A null location means there is nothing to show, so the row prompts the user to set one
		// instead.
		if (prettyLocation == null) {
			location.setText(getString(R.string.set_location));
		} else {
			location.setText(prettyLocation);
		}
	}

	private void queryTxn() {
		txn = txnController.queryForId(txnId);
	}
	
    private void updateAmountViews() {
		// The amount is split around the currency symbol into two text views, both formatted from
		// the same double value.
		amountBeforeSymbol.setText(ModelUtils.currencyFormatBeforeSymbol(txn.getAmount().doubleValue()));
		currencySymbol.setText(ModelUtils.getCurrencySymbol());
		amountAfterSymbol.setText(ModelUtils.currencyFormatAfterSymbol(txn.getAmount().doubleValue()));
	}

	private void updateCategoryViews() {
		topImage.setImageResource(txnCategoryResource.getTopImageResourceId(txn.getCategory()));
		// Uncategorized transactions hide the filled row and show the add-category row. Both rows
		// lead to openEditCategory.
		if (txn.getCategory() == Category.V3_UNCATEGORIZED) {
			filledCategoryRow.setVisibility(View.GONE);
			addCategoryRow.setVisibility(View.VISIBLE);
		} else {
			filledCategoryRow.setVisibility(View.VISIBLE);
			addCategoryRow.setVisibility(View.GONE);
			
			// A set subcategory takes precedence over the top-level category: its name is shown
			// and its icon is loaded through bgPicasso. Otherwise the category's name and bundled
			// image are used.
			if (txn.getSubcategoryId() != null) {
				Subcategory subcategory = subcategoryDao.queryForId(txn.getSubcategoryId());
				categoryTextView.setText(subcategory.getName());
				bgPicasso.loadCategoryIcon(subcategory.getIcon(), categoryIcon);
			} else {
				categoryTextView.setText(txn.getPrettyCategory());
				categoryIcon.setImageResource(txnCategoryResource.getCategoryImageResourceId(txn.getCategory()));
			}
		}
	}

	private void createPastChargesButton() {
		// The row shows only when the cluster holds more than one transaction. For example, a
		// cluster of 12 shows 12 in the font named by roboto_light_cn, 5 uses roboto_lt, and 1
		// hides the row.
		List<Transaction> txnGroup = txnController.txnInSameClusterAs(txn);
    	int pastCharges = txnGroup.size();
    	
    	if (pastCharges > 1) {
    		pastChargesRow.setVisibility(View.VISIBLE);
    		pastChargesNumber.setText(String.valueOf(pastCharges));
    		if (pastCharges > 9) {
    			pastChargesNumber.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), getString(R.string.roboto_light_cn)));
    		} else {
    			pastChargesNumber.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), getString(R.string.roboto_lt)));
    		}
    	} else {
    		pastChargesRow.setVisibility(View.GONE);
    	}
	}

    @OnClick(R.id.edit_merchant_name_btn)
	public void editMerchantNameClicked() {
    	// Opens a merchant search for this id, prefilled with the current pretty description.
    	MerchantSearchDialog merchantSearchDialog = new MerchantSearchDialog(txnId, txn.getPrettyDescription());
        dialogFragmentDisplayer.show(merchantSearchDialog, this);
	}
	
	@OnClick(R.id.txn_details_edit_location)
	public void editLocationClicked() {
		EditLocationDialog editLocationDialog = EditLocationDialog.newInstance(txnId);
		dialogFragmentDisplayer.show(editLocationDialog, this);
		tracker.recordEvent(TrackingEvent.EDIT_LOCATION_TAPPED);
	}
    
    @OnClick(R.id.txn_details_edit_category)
	public void editCategoryClicked() {
    	// The edit button and the add-category button both open the same category editor.
    	openEditCategory();
	}

	private void openEditCategory() {
		Intent i = new Intent(getActivity(), EditTxnCategoryActivity.class);
		i.putExtra("txnId", txnId);
    	startActivity(i);
	}
    
    @OnClick(R.id.txn_details_add_category_row_btn)
	public void addCategoryClicked() {
    	openEditCategory();
	}
    
    /**
     * Wraps the private overload so it can serve as the onNext step of the server call.
     */
    private Action1<ExtendedTxnDetails> updateExtendedTxnDetails() {
		return new Action1<ExtendedTxnDetails>() {
			
			@Override
			public void call(ExtendedTxnDetails extendedTxnDetails) {
				updateExtendedTxnDetails(extendedTxnDetails);
			}
		};
	}

	private void createActionBox(Transaction txn) {
    	replaceChildFragment(actionBoxFragmentProvider.createActionBoxFor(txn), false, R.id.action_box_container, false);
    }
    
    private void updateExtendedTxnDetails(final ExtendedTxnDetails extendedTxnDetails) {
    	// Long.equals compares values. The check drops replies for an id that setTxnIdAndRefresh
    	// has since replaced.
    	if (extendedTxnDetails.getTxnId().equals(txnId)) {
    		communityScoreView.setMetrics(extendedTxnDetails.getMetrics());
    	}
    }
    
    @Subscribe
    public void onMerchantNameChanged(MerchantNameUpdatedEvent event) {
    	// The progress dialog stays up until the update completes or fails, and both paths dismiss
    	// it.
    	showProgressDialogWith(R.string.update_txn_merchant_title, R.string.update_txn_merchant_body);
    	
    	prepareCallOn(txnController.updateTxnMerchant(txnId, event.getMerchantDto()))
			.onCompleted(hideProgressDialogAndRefreshViews())
			.onErrorAction(displayError(R.string.update_merchant_error_msg)).call();
    }

    @Subscribe
	public void onTxnAddressUpdated(TxnAddressUpdatedEvent event) {
		// Reloads txn and refills the views without any server call.
		queryTxnAndUpdateViews();
	}

	private Action0 hideProgressDialogAndRefreshViews() {
		return new Action0() {
			
			@Override
			public void call() {
				dismissProgressDialog();
				queryTxnAndUpdateViews();
			}
		};
	}
    
    @Subscribe
	public void txnStatusChanged(TxnStatusChangedEvent event) {
		// Only the action box is rebuilt, from a fresh query. txn and the other views are left
		// unchanged.
		createActionBox(txnController.queryForId(txnId));
	}

	@OnClick(R.id.txn_details_past_charges_row)
	public void pastChargesClick() {
		Intent i = new Intent(getActivity(), PastChargesActivity.class);
		// PastChargesActivity receives the cluster id, not the transaction id.
		i.putExtra("CLUSTER_ID_EXTRA_ARG", txn.getClusterId());
		startActivity(i);
    }
    
    @Override
    public void onDestroyView() {
    	super.onDestroyView();
    	// Dismissing here keeps a progress dialog from outliving the views whose update it covers.
    	dismissProgressDialog();
    }
    
    /**
     * Shared by the extended-details fetch and the merchant update, so it dismisses the progress
     * dialog before showing the toast.
     */
    protected Action1<Throwable> displayError(final int resId) {
		return new Action1<Throwable>() {

			@Override
			public void call(Throwable throwable) {
				dismissProgressDialog();
				negativeToast(resId);
			}
		};
	}
    
    public static TxnDetailsFragment newInstance(Long txnId) {
    	TxnDetailsFragment txnDetailsFragment = new TxnDetailsFragment();
        Bundle args = new Bundle();
        // txnId is unboxed into the bundle, so a null id throws NullPointerException here.
        args.putLong(TXN_ID_ARG_NAME, txnId);
        txnDetailsFragment.setArguments(args);
        return txnDetailsFragment;
    }
    
    /**
     * Points this fragment at another transaction and reloads its data.
     * 
     * @param txnId
     */
    public void setTxnIdAndRefresh(long txnId) {
    	this.txnId = txnId;
    	// Reloads txn, the past-charges row and, on reply, the community score. The text and
    	// category views keep their contents until queryTxnAndUpdateViews runs.
    	performFullRefresh();
    }

    public Long getTxnId() {
    	return txnId;
    }
}
