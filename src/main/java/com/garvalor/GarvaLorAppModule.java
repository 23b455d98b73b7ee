/*
 * Configures the app's Dagger object graph. It lists the classes that may receive injection and
 * supplies shared instances for networking, the database, events, Rx scheduling, analytics and
 * payments. Calls to the app server and to the ExperianAPI endpoint go through two Retrofit
 * adapters that share one HTTP client provider. That client first checks connectivity, then hands
 * the call to an OkHttp client with a default TLS context and fixed timeouts. Only the server
 * adapter runs each request through an interceptor built from the stored user email and auth token
 * preferences. Most providers are singletons, so each graph builds them once on first request and
 * hands the same object to every dependant.
 */
package com.garvalor;

import android.content.Context;
import android.net.ConnectivityManager;

import com.amplitude.api.AmplitudeClient;
import com.garvalor.activity.AboutSecurityWebViewActivity;
import com.garvalor.activity.AddCardActivity;
import com.garvalor.activity.AllCategoriesListActivity;
import com.garvalor.activity.BGBaseActivity;
import com.garvalor.activity.CardPagerIndicatorBitmapStore;
import com.garvalor.activity.CardsPagerAdapter;
import com.garvalor.activity.ChangePaymentMethodActivity;
import com.garvalor.activity.ComingSoonActivity;
import com.garvalor.activity.DashboardActivity;
import com.garvalor.activity.DowntimeAnnouncementActivity;
import com.garvalor.activity.EditTxnCategoryActivity;
import com.garvalor.activity.ExperianAlertDetailsActivity;
import com.garvalor.activity.ExperianAlertResolutionActivity;
import com.garvalor.activity.ExperianExtraInfoBrowserActivity;
import com.garvalor.activity.ExperianRenewActivity;
import com.garvalor.activity.FragmentTestActivity;
import com.garvalor.activity.IDPResolutionCenterActivity;
import com.garvalor.activity.IdAlertDetailsActivity;
import com.garvalor.activity.InboxActivity;
import com.garvalor.activity.MainActivity;
import com.garvalor.activity.MySubscriptionActivity;
import com.garvalor.activity.NotificationsActivity;
import com.garvalor.activity.PCDetailsActivity;
import com.garvalor.activity.PMIDForgotPasswordActivity;
import com.garvalor.activity.PMIDPCDetailsActivity;
import com.garvalor.activity.PasscodeSettingsActivity;
import com.garvalor.activity.PasscodeSetupActivity;
import com.garvalor.activity.PasscodeUnlockActivity;
import com.garvalor.activity.PastChargesActivity;
import com.garvalor.activity.PendingTxnListActivity;
import com.garvalor.activity.PrivacyAndTermWebViewActivity;
import com.garvalor.activity.RecurringGroupsListActivity;
import com.garvalor.activity.ReportChargeActivity;
import com.garvalor.activity.SACategoriesAndTxnsFragment;
import com.garvalor.activity.SACategoryViewActivity;
import com.garvalor.activity.SACategoryViewFragment;
import com.garvalor.activity.SALocationViewActivity;
import com.garvalor.activity.SecretMenuActivity;
import com.garvalor.activity.SettingsActivity;
import com.garvalor.activity.SettingsFragment;
import com.garvalor.activity.SpendAnalyticsActivity;
import com.garvalor.activity.SubscribeAndUpgradeActivity;
import com.garvalor.activity.TestActivity;
import com.garvalor.activity.TxnDetailsActivity;
import com.garvalor.activity.WebViewActivity;
import com.garvalor.activity.WelcomeToPremiumActivity;
import com.garvalor.activity.idp.CyberAgentActivity;
import com.garvalor.activity.idp.EnrollmentActivity;
import com.garvalor.activity.idp.EnrollmentStateAwareViewFactory;
import com.garvalor.adapters.AdapterFactory;
import com.garvalor.adapters.AllCategoriesListAdapter;
import com.garvalor.adapters.BoidemAdapter;
import com.garvalor.adapters.IDPAlertsAdapter;
import com.garvalor.adapters.InboxTxnSectionizer;
import com.garvalor.adapters.PMIDAlertsAdapter;
import com.garvalor.adapters.PendingAddingAdapter;
import com.garvalor.adapters.PendingListCursorAdapter;
import com.garvalor.adapters.ProviderSearchAdapter;
import com.garvalor.adapters.RecurringTxnGroupListCursorAdapter;
import com.garvalor.adapters.SACategoryListWithSectionsAdapter;
import com.garvalor.adapters.SALocationsAdapter;
import com.garvalor.adapters.SALocationsTxnListAdapter;
import com.garvalor.adapters.SATxnListAdapter;
import com.garvalor.adapters.SubcategoriesListAdapter;
import com.garvalor.adapters.SubcategoriesListAdapterModel;
import com.garvalor.adapters.TxnLabelResolver;
import com.garvalor.adapters.TxnListArrayAdapter;
import com.garvalor.controllers.UserStateController;
import com.garvalor.db.BGDBHelper;
import com.garvalor.db.dao.AccountController;
import com.garvalor.db.dao.AccountDao;
import com.garvalor.db.dao.AccountSyncer;
import com.garvalor.db.dao.IdAlertDao;
import com.garvalor.db.dao.RecurringTxnGroupDao;
import com.garvalor.db.dao.SubcategoryDao;
import com.garvalor.db.dao.TxnController;
import com.garvalor.db.dao.TxnDao;
import com.garvalor.db.model.ModelUtils;
import com.garvalor.events.BGBus;
import com.garvalor.factories.ApplyOnceAllDialogFactory;
import com.garvalor.factories.BenefitViewFactory;
import com.garvalor.factories.CallbacksFactory;
import com.garvalor.factories.ClickListenerFactory;
import com.garvalor.factories.CyberAgentModelFactory;
import com.garvalor.factories.CyberAgentSourceFactory;
import com.garvalor.factories.GoogleApiWrapper;
import com.garvalor.factories.PMIDProtectionCenterSectionFragmentFactory;
import com.garvalor.factories.ProtectionCenterSectionFragmentFactory;
import com.garvalor.factories.TimelineBarsModelFactory;
import com.garvalor.factories.ViewFactory;
import com.garvalor.fragments.AccountDisconnectedHandler;
import com.garvalor.fragments.ActionBoxFragment;
import com.garvalor.fragments.AddOrEditSubcategoryDialog;
import com.garvalor.fragments.AddSubcategoriesIconsFragment;
import com.garvalor.fragments.AllCategoriesListFragment;
import com.garvalor.fragments.AllCategoriesListFragmentWithPaddingFragment;
import com.garvalor.fragments.AllIDPAlertsListFragment;
import com.garvalor.fragments.AllPMIDAlertsListFragment;
import com.garvalor.fragments.AllTabsFragment;
import com.garvalor.fragments.AllTxnListFragment;
import com.garvalor.fragments.ApplyOnceAllDialog;
import com.garvalor.fragments.BGBaseFragment;
import com.garvalor.fragments.BitmapDescriptorFactoryWrapper;
import com.garvalor.fragments.BoidemFragment;
import com.garvalor.fragments.CardConnectingFragment;
import com.garvalor.fragments.CardPickerFragment;
import com.garvalor.fragments.CardProtectionPCSectionFragment;
import com.garvalor.fragments.CategorySpentFragment;
import com.garvalor.fragments.ChangePaymentMethodFragment;
import com.garvalor.fragments.ClearInboxFragment;
import com.garvalor.fragments.CreditScoreFragment;
import com.garvalor.fragments.DashboardAddCardFragment;
import com.garvalor.fragments.DashboardCardFragment;
import com.garvalor.fragments.DashboardCirclePagerFragment;
import com.garvalor.fragments.DashboardContentCircleFragment;
import com.garvalor.fragments.DashboardFooterFragment;
import com.garvalor.fragments.DashboardFragment;
import com.garvalor.fragments.DashboardTabsFragment;
import com.garvalor.fragments.DashboardTabsPagerAdapter;
import com.garvalor.fragments.DeleteSubcategoryDialog;
import com.garvalor.fragments.DowntimeAnnouncementFragment;
import com.garvalor.fragments.EditLocationDialog;
import com.garvalor.fragments.EnterCredentialsFragment;
import com.garvalor.fragments.EnterMfaQuestionsFragment;
import com.garvalor.fragments.ExperianAlertDetailsFragment;
import com.garvalor.fragments.ExperianAlertDetailsPresenter;
import com.garvalor.fragments.ExperianLoginFragment;
import com.garvalor.fragments.ExperianRenewFragment;
import com.garvalor.fragments.FlaggedActionBoxFragment;
import com.garvalor.fragments.FollowupTxnListFragment;
import com.garvalor.fragments.FooterCTAPresenter;
import com.garvalor.fragments.ForgotPasswordFragment;
import com.garvalor.fragments.IDPResolutionCenterFragment;
import com.garvalor.fragments.IdAlertDetailsFragment;
import com.garvalor.fragments.IdentityProtectionCTAFragment;
import com.garvalor.fragments.IdentityProtectionPCSectionFragment;
import com.garvalor.fragments.InboxDashboardButtonFragment;
import com.garvalor.fragments.InboxIDPAlertsListFragment;
import com.garvalor.fragments.InboxPMIDAlertsListFragment;
import com.garvalor.fragments.InboxTabsFragment;
import com.garvalor.fragments.InboxTxnListFragment;
import com.garvalor.fragments.IncludedCategoriesFragment;
import com.garvalor.fragments.LoginFragment;
import com.garvalor.fragments.MapMarkerCreator;
import com.garvalor.fragments.MarketingScreenFragment;
import com.garvalor.fragments.MerchantSearchDialog;
import com.garvalor.fragments.MoneyTrackingPCSectionFragment;
import com.garvalor.fragments.MySubscriptionFragment;
import com.garvalor.fragments.NotificationsFragment;
import com.garvalor.fragments.PCDetailsFragment;
import com.garvalor.fragments.PMIDCardProtectionPCSectionFragment;
import com.garvalor.fragments.PMIDIdentityProtectionPCSectionFragment;
import com.garvalor.fragments.PMIDMoneyTrackingPCSectionFragment;
import com.garvalor.fragments.PMIDPCDetailsFragment;
import com.garvalor.fragments.PMIDProtectionCenterAvatarFragment;
import com.garvalor.fragments.PMIDProtectionCenterFragment;
import com.garvalor.fragments.PastChargesTxnListFragment;
import com.garvalor.fragments.PaymentFragment;
import com.garvalor.fragments.PendingTxnListFragment;
import com.garvalor.fragments.PromoCodeFragment;
import com.garvalor.fragments.ProtectionCenterAvatarFragment;
import com.garvalor.fragments.ProtectionCenterFragment;
import com.garvalor.fragments.ProviderSearchFragment;
import com.garvalor.fragments.RecentCategoriesFragment;
import com.garvalor.fragments.RecurringGroupsListFragment;
import com.garvalor.fragments.RecurringTxnListFragment;
import com.garvalor.fragments.ReportChargeFragment;
import com.garvalor.fragments.RingOfCategoriesContainerFragment;
import com.garvalor.fragments.RingOfFireFragment;
import com.garvalor.fragments.SACategoryListFragment;
import com.garvalor.fragments.SAGraphAndMapFragment;
import com.garvalor.fragments.SAListFragment;
import com.garvalor.fragments.SALocationViewFragment;
import com.garvalor.fragments.SALocationsListFragment;
import com.garvalor.fragments.SAMapFragment;
import com.garvalor.fragments.SATxnListFragment;
import com.garvalor.fragments.SetBudgetDialogFragment;
import com.garvalor.fragments.SetCategoryFragment;
import com.garvalor.fragments.SetDueDateDialogFragment;
import com.garvalor.fragments.SettingsAccountSectionFragment;
import com.garvalor.fragments.SignUpFragment;
import com.garvalor.fragments.SmallFeedbackFragment;
import com.garvalor.fragments.SubcategoriesListFragment;
import com.garvalor.fragments.TimelinePagerAdapter;
import com.garvalor.fragments.TimelinePagerFragment;
import com.garvalor.fragments.TotalSpentFragment;
import com.garvalor.fragments.TxnDetailsFragment;
import com.garvalor.fragments.WalkthroughFragment;
import com.garvalor.fragments.pmid.ExperianAlertDetailsView;
import com.garvalor.fragments.pmid.ForgotPasswordModel;
import com.garvalor.fragments.pmid.PMIDResetPasswordFragment;
import com.garvalor.fragments.pmid.PMIDResetPasswordPresenter;
import com.garvalor.fragments.pmid.PMIDResetPasswordView;
import com.garvalor.fragments.pmid.PMIDSecurityQuestionsFragment;
import com.garvalor.fragments.pmid.PMIDSecurityQuestionsPresenter;
import com.garvalor.fragments.pmid.PMIDSecurityQuestionsView;
import com.garvalor.fragments.pmid.PMIDSignInHelpFragment;
import com.garvalor.fragments.pmid.PMIDSignInHelpPresenter;
import com.garvalor.fragments.pmid.PMIDSignInHelpView;
import com.garvalor.logic.CategoryBundleHandler;
import com.garvalor.logic.DefaultTxnListListener;
import com.garvalor.logic.DetailsPanelOpeningClickHandler;
import com.garvalor.logic.DetailsPanelOpeningClickHandlerFactory;
import com.garvalor.logic.EagerSingletons;
import com.garvalor.logic.EventSendingExperianAlertClickHandler;
import com.garvalor.logic.EventSendingIdAlertClickHandler;
import com.garvalor.logic.EventSendingTxnClickHandler;
import com.garvalor.logic.ExperianAlertClickHandler;
import com.garvalor.logic.FieldValidator;
import com.garvalor.logic.IdAlertClickHandler;
import com.garvalor.logic.IncludedCategoriesListWidget;
import com.garvalor.logic.PicassoCacheWarmer;
import com.garvalor.logic.TimelineBarsModel;
import com.garvalor.logic.TxnStatsModel;
import com.garvalor.model.IDPMembershipModel;
import com.garvalor.model.SALocationAndSpendModel;
import com.garvalor.model.cyberagent.CyberAgentModel;
import com.garvalor.net.AmplitudeMigrationHandler;
import com.garvalor.net.BGRequestInterceptor;
import com.garvalor.net.ConnectivityAwareUrlClient;
import com.garvalor.net.CountryCodeSender;
import com.garvalor.net.ExperianAPI;
import com.garvalor.net.ExperianAPIProfiler;
import com.garvalor.net.ExperianClientFactory;
import com.garvalor.net.ExperianHost;
import com.garvalor.net.NetworkConnectivityManager;
import com.garvalor.net.PopularProviderFetcher;
import com.garvalor.net.RemoteApiService;
import com.garvalor.net.SegmentIoTracker;
import com.garvalor.net.SegmentIoWrapper;
import com.garvalor.net.ServerApi;
import com.garvalor.net.Tracker;
import com.garvalor.net.UserStats;
import com.garvalor.net.dto.IDPMembershipInfo;
import com.garvalor.preferences.AuthToken;
import com.garvalor.preferences.BGPreferencesModule;
import com.garvalor.preferences.UserEmail;
import com.garvalor.presenters.idp.AddEditCyberDialogPresenter;
import com.garvalor.presenters.idp.AuthenticationPresenter;
import com.garvalor.presenters.idp.CreditScorePresenter;
import com.garvalor.presenters.idp.CyberAgentPresenter;
import com.garvalor.presenters.idp.CyberAgentTabsPresenter;
import com.garvalor.presenters.idp.EnrollmentPresenter;
import com.garvalor.presenters.idp.ProfileCreatedPresenter;
import com.garvalor.presenters.idp.WelcomeToPremiumPresenter;
import com.garvalor.services.AddCardFlowManager;
import com.garvalor.services.AppLockManager;
import com.garvalor.services.AuthenticatedWebViewLoader;
import com.garvalor.services.BGCampaignTrackingService;
import com.garvalor.services.BGLocationService;
import com.garvalor.services.BGPicasso;
import com.garvalor.services.BGPlacerService;
import com.garvalor.services.BackgroundService;
import com.garvalor.services.BootCompletedReceiver;
import com.garvalor.services.CategoryHelper;
import com.garvalor.services.GcmNotificationService;
import com.garvalor.services.GcmRegistrationRetryPolicy;
import com.garvalor.services.GcmRegistrationService;
import com.garvalor.services.GooglePlusLogoutService;
import com.garvalor.services.ItemPollingService;
import com.garvalor.services.ItemsRefresher;
import com.garvalor.services.LogoutService;
import com.garvalor.services.NotificationScheduler;
import com.garvalor.services.NotificationTimeCalculator;
import com.garvalor.services.PaymentService;
import com.garvalor.services.NormeZoService;
import com.garvalor.services.UserGuidFetcher;
import com.garvalor.ui.ActionBarDisplayer;
import com.garvalor.ui.BoidemAccountRowHolder;
import com.garvalor.ui.BoidemSectionizer;
import com.garvalor.ui.CategoryIconPageView;
import com.garvalor.ui.CyberItemOverflowMenu;
import com.garvalor.ui.DashboardOverflowMenu;
import com.garvalor.ui.DialogDisplayer;
import com.garvalor.ui.DueDateFormatter;
import com.garvalor.ui.FooterCTAView;
import com.garvalor.ui.LocationIconGenerator;
import com.garvalor.ui.MySubscriptionOverflowMenu;
import com.garvalor.ui.PMIDProtectionCenterSectionButtonsView;
import com.garvalor.ui.PlusOneFragment;
import com.garvalor.ui.PopupWindowFactory;
import com.garvalor.ui.ProtectionCenterSectionButtonsView;
import com.garvalor.ui.RecentCategoriesPagerAdapter;
import com.garvalor.ui.RingOfCategories;
import com.garvalor.ui.SACategoryListItemView;
import com.garvalor.ui.ScreenSizeChecker;
import com.garvalor.ui.TxnCategoryResource;
import com.garvalor.ui.TxnListView;
import com.garvalor.ui.TxnRowStylerFactory;
import com.garvalor.ui.UnsureDialogPresenter;
import com.garvalor.ui.UnsureDialogPresenterFactory;
import com.garvalor.ui.ViewPagerTracker;
import com.garvalor.ui.ViewPagerTrackerFactory;
import com.garvalor.ui.idp.AddEditCyberDialogView;
import com.garvalor.ui.idp.AuthenticationView;
import com.garvalor.ui.idp.CreditScoreView;
import com.garvalor.ui.idp.CyberAgentTabsView;
import com.garvalor.ui.idp.CyberAgentView;
import com.garvalor.ui.idp.EnrollmentView;
import com.garvalor.ui.idp.ProfileCreatedView;
import com.garvalor.ui.idp.WelcomeToPremiumFragment;
import com.garvalor.ui.settings.IncludedCategoriesClickListener;
import com.garvalor.ui.utils.CategoryIconLoader;
import com.garvalor.ui.utils.CategorySliceDrawer;
import com.garvalor.utils.BGExecutorService;
import com.garvalor.utils.BGPreferences;
import com.garvalor.utils.CountryCodeFinder;
import com.garvalor.utils.CustomGsonConverter;
import com.garvalor.utils.DateFormatter;
import com.garvalor.utils.DrawableProvider;
import com.garvalor.utils.EmailAutoFiller;
import com.garvalor.utils.ExperianGsonConverter;
import com.garvalor.utils.GooglePlayServicesUtilWrapper;
import com.garvalor.utils.IntentFactory;
import com.garvalor.utils.PackageInfoProvider;
import com.garvalor.utils.TrackingValuesConverter;
import com.garvalor.utils.UserEmailsProvider;
import com.eightysteve.KISSmetrics.KISSmetricsAPI;
import com.segment.android.Analytics;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.otto.Bus;
import com.stripe.android.Stripe;
import com.stripe.exception.AuthenticationException;

import dagger.Provides;

import info.metadude.android.typedpreferences.StringPreference;

import java.security.GeneralSecurityException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import javax.inject.Named;
import javax.inject.Singleton;
import javax.net.ssl.SSLContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.wordpress.passcodelock.PasscodeSettingsFragment;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.Client;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The includes list merges the bindings of two more modules, so types this class never provides
 * can still be parameters here. Examples are Context, ConnectivityManager, the UserEmail and
 * AuthToken preferences, and BGPreferences. The injects list names the classes Dagger may inject
 * as entry points, and the graph is checked against it. A new activity, fragment or view that
 * expects injected fields must be added here, or its injection is rejected. staticInjections makes
 * ModelUtils take its injected static fields when the graph's static injection is run.
 */
@dagger.Module(
        includes = {
                AndroidModule.class,
                BGPreferencesModule.class,
        },
        injects = {
                BGApplication.class,
                TestBGApplication.class,
                LoginFragment.class,
                BGBaseFragment.class,
                BGBaseActivity.class,
                MainActivity.class,
                ServerApi.class,
                BGPreferences.class,
                SettingsActivity.class,
                SettingsFragment.class,
                UserStateController.class,
                TxnDao.class,
                IdAlertDao.class,
                DashboardActivity.class,
                SignUpFragment.class,
                TxnDetailsFragment.class,
                FragmentTestActivity.class,
                AccountDao.class,
                CardsPagerAdapter.class,
                CardPagerIndicatorBitmapStore.class,
                AddCardActivity.class,
                TxnStatsModel.class,
                ProviderSearchFragment.class,
                EnterCredentialsFragment.class,
                RecurringGroupsListFragment.class,
                RecurringTxnGroupListCursorAdapter.class,
                RecurringTxnGroupDao.class,
                RecurringTxnListFragment.class,
                CardConnectingFragment.class,
                CardPickerFragment.class,
                ActionBoxFragment.class,
                UnsureDialogPresenter.class,
                AccountController.class,
                MerchantSearchDialog.class,
                TxnController.class,
                AllCategoriesListFragment.class,
                FlaggedActionBoxFragment.class,
                EnterMfaQuestionsFragment.class,
                DashboardAddCardFragment.class,
                ForgotPasswordFragment.class,
                InboxActivity.class,
                InboxTxnSectionizer.class,
                TestActivity.class,
                BackgroundService.class,
                NotificationScheduler.class,
                BootCompletedReceiver.class,
                WalkthroughFragment.class,
                LogoutService.class,
                NotificationsActivity.class,
                NotificationsFragment.class,
                TxnCategoryResource.class,
                WebViewActivity.class,
                Tracker.class,
                PrivacyAndTermWebViewActivity.class,
                TxnLabelResolver.class,
                TxnDetailsActivity.class,
                TxnRowStylerFactory.class,
                BoidemFragment.class,
                BoidemAccountRowHolder.class,
                BoidemSectionizer.class,
                BoidemAdapter.class,
                DashboardFragment.class,
                ItemsRefresher.class,
                AboutSecurityWebViewActivity.class,
                EditTxnCategoryActivity.class,
                DashboardOverflowMenu.class,
                PastChargesActivity.class,
                PastChargesTxnListFragment.class,
                PendingAddingAdapter.class,
                PendingTxnListFragment.class,
                FollowupTxnListFragment.class,
                TxnListView.class,
                SecretMenuActivity.class,
                PendingListCursorAdapter.class,
                UnsureDialogPresenterFactory.class,
                TxnListArrayAdapter.class,
                InboxTxnListFragment.class,
                PendingTxnListActivity.class,
                ReportChargeActivity.class,
                AdapterFactory.class,
                AllTxnListFragment.class,
                DefaultTxnListListener.class,
                ReportChargeFragment.class,
                NotificationTimeCalculator.class,
                ItemPollingService.class,
                FieldValidator.class,
                RingOfCategoriesContainerFragment.class,
                EmailAutoFiller.class,
                RingOfCategories.class,
                CategorySliceDrawer.class,
                DashboardContentCircleFragment.class,
                EmailAutoFiller.class,
                GoogleApiWrapper.class,
                GooglePlusLogoutService.class,
                BGActivityLifecycleHandler.class,
                CategorySpentFragment.class,
                DashboardCirclePagerFragment.class,
                TotalSpentFragment.class,
                DueDateFormatter.class,
                SetDueDateDialogFragment.class,
                CyberAgentActivity.class,
                CyberAgentView.class,
                CyberAgentPresenter.class,
                ClearInboxFragment.class,
                CountryCodeFinder.class,
                CountryCodeSender.class,
                PopularProviderFetcher.class,
                PasscodeUnlockActivity.class,
                PasscodeSetupActivity.class,
                AppLockManager.class,
                PasscodeSettingsFragment.class,
                PasscodeSettingsActivity.class,
                BGCampaignTrackingService.class,
                SetBudgetDialogFragment.class,
                TimelinePagerFragment.class,
                TimelinePagerAdapter.class,
                RingOfFireFragment.class,
                BGCampaignTrackingService.class,
                InboxDashboardButtonFragment.class,
                NormeZoService.class,
                PopupWindowFactory.class,
                EventSendingTxnClickHandler.class,
                RecurringGroupsListActivity.class,
                DetailsPanelOpeningClickHandlerFactory.class,
                DetailsPanelOpeningClickHandler.class,
                IntentFactory.class,
                ScreenSizeChecker.class,
                ProviderSearchAdapter.class,
                ViewPagerTrackerFactory.class,
                ViewPagerTracker.class,
                DowntimeAnnouncementActivity.class,
                DowntimeAnnouncementFragment.class,
                PlusOneFragment.class,
                AccountSyncer.class,
                PackageInfoProvider.class,
                GcmRegistrationService.class,
                GcmNotificationService.class,
                DateFormatter.class,
                GcmRegistrationRetryPolicy.class,
                DateFormatter.class,
                EagerSingletons.class,
                SegmentIoTracker.class,
                BGPlacerService.class,
                ClickListenerFactory.class,
                CallbacksFactory.class,
                UserGuidFetcher.class,
                TimelineBarsModelFactory.class,
                TimelineBarsModel.class,
                BGLocationService.class,
                SAGraphAndMapFragment.class,
                SpendAnalyticsActivity.class,
                SAListFragment.class,
                SACategoryListFragment.class,
                SATxnListFragment.class,
                UserStats.class,
                ClickListenerFactory.class,
                CallbacksFactory.class,
                SACategoryListWithSectionsAdapter.class,
                SACategoryListItemView.class,
                SubcategoryDao.class,
                SetCategoryFragment.class,
                RecentCategoriesFragment.class,
                SubcategoriesListFragment.class,
                SubcategoriesListAdapter.class,
                BGPicasso.class,
                AddOrEditSubcategoryDialog.class,
                UserStats.class,
                ClickListenerFactory.class,
                CallbacksFactory.class,
                ApplyOnceAllDialog.class,
                ApplyOnceAllDialogFactory.class,
                AllCategoriesListActivity.class,
                AddSubcategoriesIconsFragment.class,
                CategoryIconPageView.class,
                AllCategoriesListAdapter.class,
                RecentCategoriesPagerAdapter.class,
                SubcategoriesListAdapterModel.class,
                AllCategoriesListAdapter.class,
                DeleteSubcategoryDialog.class,
                CategoryHelper.class,
                PicassoCacheWarmer.class,
                CategoryIconLoader.class,
                SACategoriesAndTxnsFragment.class,
                SACategoryViewFragment.class,
                CategoryBundleHandler.class,
                SATxnListAdapter.class,
                SettingsAccountSectionFragment.class,
                IncludedCategoriesListWidget.class,
                IncludedCategoriesClickListener.class,
                IncludedCategoriesFragment.class,
                AllCategoriesListFragmentWithPaddingFragment.class,
                EditLocationDialog.class,
                SALocationsListFragment.class,
                SALocationAndSpendModel.class,
                SALocationsAdapter.class,
                SALocationViewFragment.class,
                SALocationsTxnListAdapter.class,
                SAMapFragment.class,
                DrawableProvider.class,
                BitmapDescriptorFactoryWrapper.class,
                LocationIconGenerator.class,
                MapMarkerCreator.class,
                ExperianLoginFragment.class,
                ProtectionCenterFragment.class,
                PCDetailsFragment.class,
                ProtectionCenterSectionButtonsView.class,
                PCDetailsActivity.class,
                PMIDProtectionCenterFragment.class,
                PMIDPCDetailsFragment.class,
                PMIDProtectionCenterSectionButtonsView.class,
                PMIDPCDetailsActivity.class,
                PMIDSignInHelpFragment.class,
                PMIDSignInHelpPresenter.class,
                PMIDSignInHelpView.class,
                ExperianRenewActivity.class,
                ExperianRenewFragment.class,
                MoneyTrackingPCSectionFragment.class,
                CardProtectionPCSectionFragment.class,
                PMIDMoneyTrackingPCSectionFragment.class,
                PMIDCardProtectionPCSectionFragment.class,
                PMIDIdentityProtectionPCSectionFragment.class,
                InboxTabsFragment.class,
                InboxPMIDAlertsListFragment.class,
                InboxIDPAlertsListFragment.class,
                AllIDPAlertsListFragment.class,
                PMIDAlertsAdapter.class,
                IDPAlertsAdapter.class,
                PMIDSecurityQuestionsFragment.class,
                PMIDSecurityQuestionsView.class,
                PMIDSecurityQuestionsPresenter.class,
                PMIDForgotPasswordActivity.class,
                ForgotPasswordModel.class,
                EventSendingExperianAlertClickHandler.class,
                EventSendingIdAlertClickHandler.class,
                IdAlertClickHandler.class,
                ExperianAlertDetailsActivity.class,
                IdAlertDetailsActivity.class,
                ExperianAlertDetailsFragment.class,
                IdAlertDetailsFragment.class,
                ExperianAlertDetailsView.class,
                ExperianAlertDetailsPresenter.class,
                AllTabsFragment.class,
                AllPMIDAlertsListFragment.class,
                FooterCTAView.class,
                FooterCTAPresenter.class,
                PMIDResetPasswordFragment.class,
                PMIDResetPasswordView.class,
                PMIDResetPasswordPresenter.class,
                IdentityProtectionCTAFragment.class,
                ExperianAlertClickHandler.class,
                ProtectionCenterAvatarFragment.class,
                PMIDProtectionCenterAvatarFragment.class,
                ExperianExtraInfoBrowserActivity.class,
                ExperianAlertResolutionActivity.class,
                TrackingValuesConverter.class,
                AmplitudeMigrationHandler.class,
                DashboardFooterFragment.class,
                ExperianClientFactory.class,
                ExperianAPIProfiler.class,
                EnrollmentActivity.class,
                EnrollmentView.class,
                EnrollmentPresenter.class,
                IdentityProtectionPCSectionFragment.class,
                SubscribeAndUpgradeActivity.class,
                IDPMembershipModel.class,
                MarketingScreenFragment.class,
                PaymentFragment.class,
                PromoCodeFragment.class,
                BenefitViewFactory.class,
                AuthenticationView.class,
                AuthenticationPresenter.class,
                PaymentService.class,
                DialogDisplayer.class,
                EnrollmentStateAwareViewFactory.class,
                IdAlertDetailsActivity.class,
                MySubscriptionActivity.class,
                WelcomeToPremiumPresenter.class,
                CyberAgentModel.class,
                AddEditCyberDialogView.class,
                ViewFactory.class,
                CyberAgentTabsPresenter.class,
                CyberAgentTabsView.class,
                CyberAgentModelFactory.class,
                CyberAgentSourceFactory.class,
                CyberItemOverflowMenu.class,
                AddEditCyberDialogPresenter.class,
                WelcomeToPremiumFragment.class,
                WelcomeToPremiumPresenter.class,
                ProfileCreatedView.class,
                ProfileCreatedPresenter.class,
                ActionBarDisplayer.class,
                AddCardFlowManager.class,
                AuthenticatedWebViewLoader.class,
                IDPResolutionCenterActivity.class,
                IDPResolutionCenterFragment.class,
                MySubscriptionOverflowMenu.class,
                MySubscriptionFragment.class,
                WelcomeToPremiumActivity.class,
                ChangePaymentMethodActivity.class,
                ChangePaymentMethodFragment.class,
                CreditScorePresenter.class,
                CreditScoreView.class,
                BGDBHelper.class,
                CreditScoreFragment.class,
                DashboardTabsFragment.class,
                DashboardCardFragment.class,
                DashboardTabsPagerAdapter.class,
                SACategoryViewActivity.class,
                SALocationViewActivity.class,
                ComingSoonActivity.class,
                SmallFeedbackFragment.class,
                AccountDisconnectedHandler.class,
        },
        staticInjections = ModelUtils.class
)
public class GarvaLorAppModule {
    public static final String THREAD_POOL_FOR_IO = "threadPoolForIO";

    // The logger is used only by the Stripe provider below, which reports a missing or rejected
    // publishable key here instead of failing graph construction.
    Logger log = LoggerFactory.getLogger(GarvaLorAppModule.class);

    // The singleton scope means one RemoteApiService proxy and one RestAdapter serve the whole
    // app. Its three parameters are resolved from other providers in this module: the server host
    // string comes from the resource read by getServerHost, the interceptor from
    // requestInterceptor, and the client provider from httpClientProvider.
    @Provides @Singleton
    public RemoteApiService provideRemoteApiService(@Named("server_host") String serverHost,
                                                    RequestInterceptor requestInterceptor,
                                                    Client.Provider httpClientProvider) {
        // Retrofit asks the client provider for a client on each call. The interceptor gets to add
        // headers or query values to every request before it is sent. CustomGsonConverter handles
        // JSON in both directions, and LogLevel.NONE keeps request and response bodies out of the
        // log.
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(serverHost)
                .setClient(httpClientProvider)
                .setRequestInterceptor(requestInterceptor)
                .setConverter(new CustomGsonConverter())
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .build();

        // create returns a dynamic proxy whose interface methods turn into HTTP calls. Changing an
        // annotation on RemoteApiService changes the request with no edit here.
        return restAdapter.create(RemoteApiService.class);
    }

    // This is a second, separate Retrofit adapter for ExperianAPI. It shares the HTTP client
    // provider, and so the connectivity check, TLS setup and timeouts, with the server adapter. It
    // does not use the interceptor, so the user email and auth token added to server requests are
    // not attached here.
    @Provides @Singleton
    public ExperianAPI experianAPI(ExperianHost experianHost, Client.Provider httpClientProvider) {
        // setEndpoint receives an ExperianHost object rather than a String, so that type serves as
        // Retrofit's Endpoint, and the base URL is read from it when requests are built. The
        // profiler is constructed directly here, not taken from the graph, so Retrofit reports
        // each call's timing to that one instance.
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(experianHost)
                .setClient(httpClientProvider)
                .setConverter(new ExperianGsonConverter())
                .setProfiler(new ExperianAPIProfiler())
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .build();
        // As with the server API, the returned object is a proxy that turns ExperianAPI method
        // calls into requests against the host above.
        return restAdapter.create(ExperianAPI.class);
    }

    // Only one client chain is ever built, and only on the first request for this binding. The
    // NetworkConnectivityManager parameter comes from the networkConnectivityManager provider
    // below, which wraps the system ConnectivityManager.
    @Provides @Singleton
    public Client.Provider httpClientProvider(final NetworkConnectivityManager connectivityManager) {
        // The OkHttp client is wrapped in NullBodyAwareOkClient so that Retrofit's Client
        // interface is met by OkHttp underneath. Every setting made in getOkHttpClient, including
        // TLS and timeouts, applies to every call from both adapters.
        final NullBodyAwareOkClient okClient = new NullBodyAwareOkClient(getOkHttpClient());
        // The connectivity-aware client is the outermost layer. Each request first meets the
        // connectivity manager's check, and only then reaches the OkHttp wrapper.
        final ConnectivityAwareUrlClient client = new ConnectivityAwareUrlClient(okClient, connectivityManager);

        // The provider is an anonymous class that closes over the client built above. That is why
        // client is declared final, which Java requires for captured locals in this form.
        return new Client.Provider() {
            // Every call to get returns the same client object. Retrofit's per-request lookup
            // therefore never builds a new client, and both adapters share OkHttp's connection
            // reuse.
            @Override public Client get() {
                return client;
            }
        };
    }

    // Builds the single OkHttp client behind the client chain. It replaces the socket factory with
    // one from a freshly initialised TLS context, then sets connect, read and write timeouts. It
    // is called once per graph, from httpClientProvider, so its settings hold for the whole
    // process lifetime of that graph.
    private OkHttpClient getOkHttpClient() {
        OkHttpClient okHttpClient = new OkHttpClient();

        // The context is declared before the try block so that it can be used after the catch. The
        // catch always throws, so past that point the context is known to be initialised.
        SSLContext sslContext;
        try {
            // getInstance throws NoSuchAlgorithmException if no provider offers "TLS". init can
            // throw KeyManagementException. Both are GeneralSecurityException subclasses, so the
            // single catch below covers both failures.
            sslContext = SSLContext.getInstance("TLS");
            // Passing null for key managers, trust managers and the random source makes JSSE use
            // the platform defaults. So no client certificate is presented, server certificates
            // are checked against the system trust store, and the default secure random source is
            // used.
            sslContext.init(null, null, null);
        } catch (GeneralSecurityException e) {
            // The system has no TLS. Just give up.
            throw new AssertionError();
        }

        // The socket factory from the TLS context replaces OkHttp's own default for HTTPS
        // connections. Any change to trust or protocol handling belongs in the context setup
        // above.
        okHttpClient.setSslSocketFactory(sslContext.getSocketFactory());
        // Connect, read and write each use OkHttp's usual 10 second timeout, so a call to an
        // unresponsive server fails instead of waiting as long as the socket stays open. The
        // connectivity check in the outer wrapper still decides whether it starts at all.
        okHttpClient.setConnectTimeout(10, TimeUnit.SECONDS);
        okHttpClient.setReadTimeout(10, TimeUnit.SECONDS);
        okHttpClient.setWriteTimeout(10, TimeUnit.SECONDS);
        // This client is handed straight to the wrapper chain and is not exposed through the
        // graph. Other classes reach it only through Client.Provider.
        return okHttpClient;
    }

    // This binding is not singleton-scoped, so the resource is looked up again each time something
    // asks for the "server_host" string. The Named qualifier must match the
    // provideRemoteApiService parameter exactly, or Dagger cannot resolve that dependency.
    @Provides @Named("server_host")
    public String getServerHost(Context ctx) {
        return ctx.getString(R.string.server_host);
    }

    // The interceptor receives the preference objects themselves, not their string values at
    // injection time. Because of that, one singleton interceptor can be built before the user
    // signs in and stay in use afterwards.
    @Provides @Singleton
    public RequestInterceptor requestInterceptor(@UserEmail StringPreference userEmail,
                                                 @AuthToken StringPreference authToken) {
        return new BGRequestInterceptor(userEmail, authToken);
    }

    // The system ConnectivityManager comes from the included modules. Wrapping it once as a
    // singleton gives the HTTP client chain and any injected class the same connectivity view.
    @Provides @Singleton
    public NetworkConnectivityManager networkConnectivityManager(ConnectivityManager connectivityManager) {
        return new NetworkConnectivityManager(connectivityManager);
    }

    // The bus is a singleton, so every class that injects Bus posts and subscribes on the same
    // BGBus instance. Events posted by ItemsRefresher or services therefore reach subscribers in
    // any activity or fragment registered with it.
    @Provides @Singleton
    public Bus eventBus() {
        return new BGBus();
    }

    // The helper is built with the shared preferences wrapper and opened before it is returned.
    // Because the open happens inside the provider, its cost and any failure fall on whichever
    // thread first injects the helper, during injection rather than at the first query. Being a
    // singleton, it is opened only once per graph.
    @Provides @Singleton
    public BGDBHelper getDBHelper(Context ctx, BGPreferences prefs) {
        BGDBHelper dbHelper = new BGDBHelper(ctx,prefs);
        dbHelper.getWritableDatabase(); // open the database eagerly
        return dbHelper;
    }

    // The "io" qualifier gives Rx code RxJava's built-in io scheduler, whose thread pool grows to
    // match blocking work such as network or disk calls. Subscribers that should not block the UI
    // are moved here by name.
    @Provides @Named("io") @Singleton
    public Scheduler ioScheduler() {
        return Schedulers.io();
    }

    // The "main" qualifier gives the Android main-thread scheduler, so results observed on it can
    // touch views safely. Consumers pick between this and "io" only by the Named string, so a typo
    // in a qualifier breaks resolution.
    @Provides @Named("main") @Singleton
    public Scheduler mainThreadScheduler() {
        return AndroidSchedulers.mainThread();
    }

    // A single ItemsRefresher receives the server API, the shared event bus and the tracker.
    // Refresh results can then be announced on the same bus every subscriber listens to. This
    // explicit provider decides how ItemsRefresher is built, with these three arguments and one
    // instance per graph.
    @Provides @Singleton
    public ItemsRefresher refresher(ServerApi serverApi, Bus bus,Tracker tracker) {
        return new ItemsRefresher(serverApi,bus,tracker);
    }

    @Provides @Singleton
    public KISSmetricsAPI kissMetricsAPI(Context context, CountryCodeFinder countryCodeFinder) {
        // The analytics key comes from a string resource. sharedAPI sets up or returns the
        // library's shared instance, and the singleton scope keeps this call to the first
        // injection.
        return KISSmetricsAPI.sharedAPI(context.getString(R.string.km_api_key), context, true);
    }

    // The no-argument construction is wrapped in a singleton provider, so every class asking for
    // UserEmailsProvider gets the same object.
    @Provides @Singleton
    public UserEmailsProvider userEmailsProvider() {
        return new UserEmailsProvider();
    }

    // Returns one shared wrapper around Google Play services utilities. Classes depend on this
    // type rather than calling the static utility directly.
    @Provides @Singleton
    public GooglePlayServicesUtilWrapper googlePlayServicesUtilWrapper() {
        return new GooglePlayServicesUtilWrapper();
    }

    // The Segment library must be initialised before any tracking call. Putting the initialize
    // call inside this singleton provider ties it to the first injection of SegmentIoWrapper, and
    // it runs only once per graph.
    @Provides @Singleton
    public SegmentIoWrapper segmentIoWrapper(Context context) {
        // The write key comes from a string resource, and the application context is passed in.
        // This global setup happens before the wrapper exists, so any method called on the wrapper
        // finds the library ready.
        Analytics.initialize(context,context.getString(R.string.segment_write_key));
        return new SegmentIoWrapper();
    }

    // Any class that injects a plain ExecutorService gets this BGExecutorService. As a singleton,
    // all background tasks submitted this way share one executor and its threads.
    @Provides @Singleton
    public ExecutorService backgroundTasksExecutor() {
        return new BGExecutorService();
    }

    // Each of the following no-argument providers makes its type a single shared instance per
    // graph, so state held in that object is shared by all its users.
    @Provides @Singleton
    public LocationIconGenerator locationIconGenerator() {
        return new LocationIconGenerator();
    }

    // Every class that injects it shares one BenefitViewFactory instance.
    @Provides @Singleton
    public BenefitViewFactory benefitViewFactory() {
        return new BenefitViewFactory();
    }

    // One ProtectionCenterSectionFragmentFactory is shared across the graph.
    @Provides @Singleton
    public ProtectionCenterSectionFragmentFactory protectionCenterSectionFragmentFactory() {
        return new ProtectionCenterSectionFragmentFactory();
    }


    // There is a separate factory for the PMID variant of the protection center sections, likewise
    // created once per graph.
    @Provides @Singleton
    public PMIDProtectionCenterSectionFragmentFactory pmidProtectionCenterSectionFragmentFactory() {
        return new PMIDProtectionCenterSectionFragmentFactory();
    }

    // Builds the Stripe client with the publishable key stored in the membership info preferences.
    // Because this is a singleton, the key is read only once, at first injection. A key saved to
    // preferences later does not reach this instance.
    @Provides @Singleton
    public Stripe stripeClient(BGPreferences prefs) {
        Stripe stripeClient = new Stripe();
        // A null result means no membership info has been stored. The check below falls into the
        // warning branch in that case.
        IDPMembershipInfo idpMembershipInfo = prefs.getIDPMembershipInfo();
        // The key is applied only when both the membership info and its key are present. For
        // example, membership info with a null key takes the else branch, the same as missing
        // membership info.
        if (idpMembershipInfo != null && idpMembershipInfo.getStripePublishableKey() != null) {
            try {
                // If Stripe rejects the key with an AuthenticationException, the exception is
                // logged and construction goes on. The caller still gets a client, but with no
                // default key set.
                stripeClient.setDefaultPublishableKey(idpMembershipInfo.getStripePublishableKey());
            } catch (AuthenticationException e) {
                log.error("could not authenticate with stripe", e);
            }
        } else {
            // This branch covers both missing membership info and a missing key. In either case
            // the client is returned with no default key.
            log.warn("could not find stripe publishable key");
        }
        // A client is returned on all three paths, whether the key was set, rejected or missing.
        // Callers cannot tell from the object alone whether a default key is in place.
        return stripeClient;
    }

    // This provider has no Singleton scope, so Dagger calls it on every injection. getInstance is
    // the Amplitude library's own shared accessor, and every call here returns that instance.
    @Provides
    public AmplitudeClient amplitude() {
        return AmplitudeClient.getInstance();
    }
}
