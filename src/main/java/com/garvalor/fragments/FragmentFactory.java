/*
 * Builds the app's fragments on request, so callers get each screen through one injectable object
 * instead of constructing fragments themselves. Each method either forwards its arguments
 * unchanged to the fragment's static factory method or calls a no-argument constructor.
 * MarketingScreenFragment is the only fragment whose argument bundle is assembled here. The class
 * keeps no fields, so its methods can be called in any order and from any holder of the shared
 * instance.
 */
package com.garvalor.fragments;

import android.os.Bundle;

import com.garvalor.activity.IDPResolutionScreenType;
import com.garvalor.activity.InboxActivity;
import com.garvalor.activity.MarketingScreenType;
import com.garvalor.activity.SACategoriesAndTxnsFragment;
import com.garvalor.activity.SACategoryViewFragment;
import com.garvalor.db.model.YodleeAccount;
import com.garvalor.logic.ProtectionCenterSection;
import com.garvalor.model.CategoryOrSubcategory;
import com.garvalor.model.CityAndStateModel;
import com.garvalor.services.SelectedAccountWithType;
import com.garvalor.ui.IdentityProtectionCTAViewType;
import com.garvalor.ui.PlusOneFragment;
import com.garvalor.ui.TimelinePagerOptions;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.wordpress.passcodelock.PasscodeSettingsFragment;

/**
 * Scoped as a singleton, so the injector hands the same factory to every class that asks for one.
 */
@Singleton
public class FragmentFactory {
	@Inject
	public FragmentFactory() {}

	public CategorySpentFragment createCategorySpentFragment(SelectedAccountWithType selectedGarvaLorCard,
			CategoryOrSubcategory selectedCategory) {
		return CategorySpentFragment.newInstance(selectedGarvaLorCard, selectedCategory);
	}

	public DashboardContentCircleFragment createDashboardContentCircle(SelectedAccountWithType selectedAccount) {
		return DashboardContentCircleFragment.newInstance(selectedAccount);
	}

	public DashboardCirclePagerFragment createDashboardCirclePager(SelectedAccountWithType selectedAccount) {
		return DashboardCirclePagerFragment.newInstance(selectedAccount);
	}

	public TotalSpentFragment createDashboardTotalSpentFragment(SelectedAccountWithType selectedAccount) {
		return TotalSpentFragment.newInstance(selectedAccount);
	}

	public SetDueDateDialogFragment createSetDueDateDialogFragment(long accountId) {
		return SetDueDateDialogFragment.newInstance(accountId);
	}

	/**
	 * Passes a null category, which makes it the same as calling the two-argument overload below
	 * with null.
	 */
	public SetBudgetDialogFragment createSetBudgetDialogFragment(SelectedAccountWithType account) {
		return SetBudgetDialogFragment.newInstance(account, null);
	}

	public SetBudgetDialogFragment createSetBudgetDialogFragment(SelectedAccountWithType account, CategoryOrSubcategory selectedCategory) {
		return SetBudgetDialogFragment.newInstance(account, selectedCategory);
	}

	public RingOfFireFragment createRingOfFireFragment(SelectedAccountWithType account, boolean isSpendAllCards) {
		return RingOfFireFragment.newInstance(account, isSpendAllCards);
	}

	public PastChargesTxnListFragment createPastChargesTxnListFragment(String clusterId) {
		return PastChargesTxnListFragment.newInstance(clusterId);
	}

	public TxnDetailsFragment createTxnDetailsFragment(long txnId) {
		return TxnDetailsFragment.newInstance(txnId);
	}

	/**
	 * Fragments built with a plain constructor receive no arguments bundle from this factory.
	 */
	public PlusOneFragment createPlusOneFragment() {
		return new PlusOneFragment();
	}

	/**
	 * This fragment comes from an external passcode-lock package, not from this app's fragments
	 * package.
	 */
	public PasscodeSettingsFragment createPasscodeSettingsFragment() {
		return new PasscodeSettingsFragment();
	}

	public PCDetailsFragment createPCDetailsFragment(ProtectionCenterSection pcSection) {
		return PCDetailsFragment.newInstance(pcSection);
	}

	public PMIDPCDetailsFragment createPMIDPCDetailsFragment(ProtectionCenterSection pcSection) {
		return PMIDPCDetailsFragment.newInstance(pcSection);
	}

	public InboxTxnListFragment createInboxTxnListFragment() {
		return new InboxTxnListFragment();
	}

	public InboxPMIDAlertsListFragment createInboxPMIDAlertsListFragment() {
		return new InboxPMIDAlertsListFragment();
	}

	public InboxIDPAlertsListFragment createInboxIDPAlertsListFragment() {
		return new InboxIDPAlertsListFragment();
	}

	public ExperianAlertDetailsFragment createExperianAlertDetailsFragment(long experianAlertId) {
		return ExperianAlertDetailsFragment.newInstance(experianAlertId);
	}

	public IdAlertDetailsFragment createIdAlertDetailsFragment(long alertId) {
		return IdAlertDetailsFragment.newInstance(alertId);
	}

	public InboxTabsFragment createInboxTabsFragment(InboxActivity.InboxActivitySelectedTab selectedTab) {
		return InboxTabsFragment.newInstance(selectedTab);
	}

	public AllTxnListFragment createAllTxnListFragment() {
		return new AllTxnListFragment();
	}

	public FollowupTxnListFragment createFollowupTxnListFragment() {
		return new FollowupTxnListFragment();
	}

	public AllTabsFragment createAllTabsFragment() {
		return new AllTabsFragment();
	}

	public AllPMIDAlertsListFragment createAllPMIDAlertsListFragment() {
		return new AllPMIDAlertsListFragment();
	}

	public IdentityProtectionCTAFragment createIdProtectionCTAFragment(IdentityProtectionCTAViewType viewType) {
		return IdentityProtectionCTAFragment.newInstance(viewType);
	}

	public ProtectionCenterAvatarFragment createPCAvatarFragment() {
		return new ProtectionCenterAvatarFragment();
	}

	public PMIDProtectionCenterAvatarFragment createPMIDPCAvatarFragment() {
		return new PMIDProtectionCenterAvatarFragment();
	}

	public SAMapFragment createSAMapFragment() {
		return new SAMapFragment();
	}

	/**
	 * Stores the enum as its name() string under the key MARKETING_SCREEN_TYPE, so a constant FOO
	 * is saved as "FOO". A null marketingScreenType throws NullPointerException at name() before
	 * any fragment is returned.
	 */
	public MarketingScreenFragment createMarketingScreenFragment(MarketingScreenType marketingScreenType) {
		MarketingScreenFragment marketingScreenFragment = new MarketingScreenFragment();

		Bundle args = new Bundle();
		args.putString("MARKETING_SCREEN_TYPE", marketingScreenType.name());

		marketingScreenFragment.setArguments(args);
		return marketingScreenFragment;
	}

	public PaymentFragment createPaymentFragment() {
		return PaymentFragment.newInstance();
	}

	public PromoCodeFragment createPromoCodeFragment() {
		return PromoCodeFragment.newInstance();
	}

	public AllIDPAlertsListFragment createAllIDPAlertsListFragment() {
		return new AllIDPAlertsListFragment();
	}

	/**
	 * IDPResolutionCenterFragment.newInstance stores intentScreenType.toString(), and its
	 * onCreateView parses that string back with valueOf. The round trip therefore depends on
	 * toString returning the constant's name. A null type throws here.
	 */
	public IDPResolutionCenterFragment createIDPResolutionCenterFragment(IDPResolutionScreenType intentScreenType) {
		return IDPResolutionCenterFragment.newInstance(intentScreenType);
	}

	public DashboardTabsFragment createDashboardTabsFragment() {
		return new DashboardTabsFragment();
	}

	/**
	 * This method and the next both return DashboardCardFragment. This one is built for a single
	 * account; the next uses newInstanceForAllAccounts.
	 */
	public DashboardCardFragment createDashboardCardFragment(YodleeAccount account) {
		return DashboardCardFragment.newInstanceForAccount(account);
	}

	public DashboardCardFragment createDashboardAllCardsFragment() {
		return DashboardCardFragment.newInstanceForAllAccounts();
	}

	public DashboardAddCardFragment createDashboardAddCardFragment() {
		return DashboardAddCardFragment.newInstance();
	}

	/**
	 * SACategoriesAndTxnsFragment and SACategoryViewFragment are imported from the activity
	 * package, unlike the other SA fragments created here.
	 */
	public SACategoriesAndTxnsFragment createSACategoriesAndTxnsFragment() {
		return new SACategoriesAndTxnsFragment();
	}

	public RingOfCategoriesContainerFragment createRingOfCategoriesContainerFragment() {
		return new RingOfCategoriesContainerFragment();
	}

	/**
	 * Both arguments go through unchecked; nothing here rejects a null type or category.
	 */
	public TimelinePagerFragment createTimelinePagerFragment(TimelinePagerOptions type, CategoryOrSubcategory selectedCategory) {
		return TimelinePagerFragment.newInstance(type, selectedCategory);
	}

	public SACategoryViewFragment createSACategoryViewFragment(CategoryOrSubcategory category) {
		return SACategoryViewFragment.newInstance(category);
	}

	public SALocationViewFragment createSALocationViewFragment(CityAndStateModel cityAndStateModel) {
		return SALocationViewFragment.newInstance(cityAndStateModel);
	}

	public SATxnListFragment createSATxnListFragment() {
		return new SATxnListFragment();
	}

	public SAGraphAndMapFragment createSAGraphAndMapFragment() {
		return new SAGraphAndMapFragment();
	}

	public SACategoryListFragment createSACategoryListFragment() {
		return new SACategoryListFragment();
	}

	public SALocationsListFragment createSALocationListFragment() {
		return new SALocationsListFragment();
	}

	public SmallFeedbackFragment createSmallFeedbackFragment() {
		return new SmallFeedbackFragment();
	}
}
