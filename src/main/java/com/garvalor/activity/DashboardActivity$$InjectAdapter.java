/*
 * Binds DashboardActivity into the dependency graph. attach() looks up one Binding for each
 * injected field of the activity, plus a members-only binding for its superclass
 * GoogleApiClientActivity. getDependencies() reports all of them as member-injection dependencies.
 * injectMembers() copies a value from each binding into the matching package-private field of the
 * activity, then hands the same object to the superclass binding, and get() builds a new activity
 * with its no-argument constructor and runs the same injection. The Binding fields stay null until
 * attach() has run, so attach() must come before get() or injectMembers(), or the first get() call
 * fails with a NullPointerException.
 */
package com.garvalor.activity;

import com.garvalor.controllers.UserStateController;
import com.garvalor.db.dao.AccountController;
import com.garvalor.db.dao.AccountDao;
import com.garvalor.factories.GoogleApiWrapper;
import com.garvalor.fragments.FragmentFactory;
import com.garvalor.fragments.FragmentReplacer;
import com.garvalor.net.PopularProviderFetcher;
import com.garvalor.net.Tracker;
import com.garvalor.services.BGLocationService;
import com.garvalor.services.GcmRegistrationService;
import com.garvalor.services.MetricsTracker;
import com.garvalor.services.NotificationPresenter;
import com.garvalor.services.NotificationScheduler;
import com.garvalor.utils.BGPreferences;
import com.garvalor.utils.GooglePlayServicesUtilWrapper;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<DashboardActivity>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 *
 * <ul>
 * <li>Injecting the members of DashboardActivity
 * <li>Implementing Provider&lt;DashboardActivity&gt;, the type that @Inject DashboardActivity
 * members will depend on.
 * </ul>
 *
 * @see DashboardActivity
 */
public final class DashboardActivity$$InjectAdapter extends Binding<DashboardActivity>
    implements Provider<DashboardActivity>, MembersInjector<DashboardActivity>
{

    /**
     * Each field holds the linker's binding for the DashboardActivity field of the same name; all
     * are null until attach() assigns them.
     */
    private Binding<FragmentFactory> fragmentFactory;
    private Binding<FragmentReplacer> fragmentReplacer;
    private Binding<BGPreferences> prefs;
    private Binding<Tracker> tracker;
    private Binding<AccountController> accountController;
    private Binding<NotificationPresenter> notificationPresenter;
    private Binding<GoogleApiWrapper> googleApiWrapper;
    private Binding<AccountDao> accountDao;
    private Binding<GcmRegistrationService> gcmManager;
    private Binding<GooglePlayServicesUtilWrapper> playServicesUtilWrapper;
    private Binding<NotificationScheduler> notificationScheduler;
    private Binding<MetricsTracker> metricsTracker;
    private Binding<BGLocationService> locationService;
    private Binding<UserStateController> userStateController;
    private Binding<PopularProviderFetcher> popularProviderFetcher;
    /**
     * Binding for the members of GoogleApiClientActivity only; it injects the fields declared in
     * the superclass and is never used to build an object.
     */
    private Binding<GoogleApiClientActivity> supertype;

    public DashboardActivity$$InjectAdapter() {
        // Registers this binding under the class name as its provide key and the "members/"
        // prefixed name as its members key. False marks it as not a singleton, so each get()
        // builds a new activity, and the class itself is given as the object that requires it.
        super("com.garvalor.activity.DashboardActivity", "members/com.garvalor.activity.DashboardActivity", false, DashboardActivity.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        // Each request uses the fully qualified class name as its key and names DashboardActivity
        // as the requester, so a missing binding can be traced back to it. Lookups go through this
        // adapter's own class loader.
        fragmentFactory = (Binding<FragmentFactory>) linker.requestBinding("com.garvalor.fragments.FragmentFactory", DashboardActivity.class, getClass().getClassLoader());
        fragmentReplacer = (Binding<FragmentReplacer>) linker.requestBinding("com.garvalor.fragments.FragmentReplacer", DashboardActivity.class, getClass().getClassLoader());
        prefs = (Binding<BGPreferences>) linker.requestBinding("com.garvalor.utils.BGPreferences", DashboardActivity.class, getClass().getClassLoader());
        tracker = (Binding<Tracker>) linker.requestBinding("com.garvalor.net.Tracker", DashboardActivity.class, getClass().getClassLoader());
        accountController = (Binding<AccountController>) linker.requestBinding("com.garvalor.db.dao.AccountController", DashboardActivity.class, getClass().getClassLoader());
        notificationPresenter = (Binding<NotificationPresenter>) linker.requestBinding("com.garvalor.services.NotificationPresenter", DashboardActivity.class, getClass().getClassLoader());
        googleApiWrapper = (Binding<GoogleApiWrapper>) linker.requestBinding("com.garvalor.factories.GoogleApiWrapper", DashboardActivity.class, getClass().getClassLoader());
        accountDao = (Binding<AccountDao>) linker.requestBinding("com.garvalor.db.dao.AccountDao", DashboardActivity.class, getClass().getClassLoader());
        gcmManager = (Binding<GcmRegistrationService>) linker.requestBinding("com.garvalor.services.GcmRegistrationService", DashboardActivity.class, getClass().getClassLoader());
        playServicesUtilWrapper = (Binding<GooglePlayServicesUtilWrapper>) linker.requestBinding("com.garvalor.utils.GooglePlayServicesUtilWrapper", DashboardActivity.class, getClass().getClassLoader());
        notificationScheduler = (Binding<NotificationScheduler>) linker.requestBinding("com.garvalor.services.NotificationScheduler", DashboardActivity.class, getClass().getClassLoader());
        metricsTracker = (Binding<MetricsTracker>) linker.requestBinding("com.garvalor.services.MetricsTracker", DashboardActivity.class, getClass().getClassLoader());
        locationService = (Binding<BGLocationService>) linker.requestBinding("com.garvalor.services.BGLocationService", DashboardActivity.class, getClass().getClassLoader());
        userStateController = (Binding<UserStateController>) linker.requestBinding("com.garvalor.controllers.UserStateController", DashboardActivity.class, getClass().getClassLoader());
        popularProviderFetcher = (Binding<PopularProviderFetcher>) linker.requestBinding("com.garvalor.net.PopularProviderFetcher", DashboardActivity.class, getClass().getClassLoader());
        // Requests the superclass by its members key, with mustHaveInjections false and library
        // true, so a superclass without injectable fields of its own is still accepted.
        supertype = (Binding<GoogleApiClientActivity>) linker.requestBinding("members/com.garvalor.activity.GoogleApiClientActivity", DashboardActivity.class, getClass().getClassLoader(), false, true);
    }

    /**
     * All sixteen bindings go into the members set and none into the get set, because get() calls
     * a no-argument constructor and only field injection needs them.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(fragmentFactory);
        injectMembersBindings.add(fragmentReplacer);
        injectMembersBindings.add(prefs);
        injectMembersBindings.add(tracker);
        injectMembersBindings.add(accountController);
        injectMembersBindings.add(notificationPresenter);
        injectMembersBindings.add(googleApiWrapper);
        injectMembersBindings.add(accountDao);
        injectMembersBindings.add(gcmManager);
        injectMembersBindings.add(playServicesUtilWrapper);
        injectMembersBindings.add(notificationScheduler);
        injectMembersBindings.add(metricsTracker);
        injectMembersBindings.add(locationService);
        injectMembersBindings.add(userStateController);
        injectMembersBindings.add(popularProviderFetcher);
        injectMembersBindings.add(supertype);
    }

    /**
     * Creates the activity directly and fills it through injectMembers(), so an instance from
     * get() and one injected in place end up with the same fields set.
     */
    @Override
    public DashboardActivity get() {
        DashboardActivity result = new DashboardActivity();
        injectMembers(result);
        return result;
    }

    /**
     * Assigns the fifteen fields declared by DashboardActivity first, each from its binding's
     * get(), then lets the superclass binding fill GoogleApiClientActivity's fields on the same
     * object; an exception from any get() stops the remaining assignments.
     */
    @Override
    public void injectMembers(DashboardActivity object) {
        object.fragmentFactory = fragmentFactory.get();
        object.fragmentReplacer = fragmentReplacer.get();
        object.prefs = prefs.get();
        object.tracker = tracker.get();
        object.accountController = accountController.get();
        object.notificationPresenter = notificationPresenter.get();
        object.googleApiWrapper = googleApiWrapper.get();
        object.accountDao = accountDao.get();
        object.gcmManager = gcmManager.get();
        object.playServicesUtilWrapper = playServicesUtilWrapper.get();
        object.notificationScheduler = notificationScheduler.get();
        object.metricsTracker = metricsTracker.get();
        object.locationService = locationService.get();
        object.userStateController = userStateController.get();
        object.popularProviderFetcher = popularProviderFetcher.get();
        // Delegates inherited fields to the superclass binding instead of assigning them here, so
        // fields added to GoogleApiClientActivity need no change in this adapter.
        supertype.injectMembers(object);
    }

}
