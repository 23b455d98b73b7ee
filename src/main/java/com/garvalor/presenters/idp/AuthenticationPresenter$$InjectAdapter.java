/*
 * Lets Dagger 1 build AuthenticationPresenter. attach looks up a binding for each of the seven
 * constructor dependencies and for the Presenter superclass members, and getDependencies reports
 * them so the graph can link them. get pulls each dependency in constructor order, constructs the
 * presenter, and injects the inherited members. Because get and injectMembers use fields that
 * attach fills, attach has to run first.
 */
package com.garvalor.presenters.idp;

import com.garvalor.net.ServerApi;
import com.garvalor.net.Tracker;
import com.garvalor.services.CSIDPhoneCaller;
import com.garvalor.ui.popups.AlertFactory;
import com.garvalor.ui.popups.AlertPopupPresenter;
import com.garvalor.ui.popups.ProgressPopupPresenter;
import com.garvalor.utils.BGPreferences;
import com.garvalor.utils.Presenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class AuthenticationPresenter$$InjectAdapter extends Binding<AuthenticationPresenter> implements Provider<AuthenticationPresenter>, MembersInjector<AuthenticationPresenter> {
    /**
     * Each of these seven fields backs one constructor parameter, while supertype backs field
     * injection in the superclass.
     */
    private Binding<ServerApi> serverApi;
    private Binding<ProgressPopupPresenter> progressPresenter;
    private Binding<BGPreferences> prefs;
    private Binding<AlertPopupPresenter> alertPresenter;
    private Binding<CSIDPhoneCaller> csidPhoneCaller;
    private Binding<AlertFactory> alertFactory;
    private Binding<Tracker> tracker;
    private Binding<Presenter> supertype;

    public AuthenticationPresenter$$InjectAdapter() {
        super("com.garvalor.presenters.idp.AuthenticationPresenter", "members/com.garvalor.presenters.idp.AuthenticationPresenter", true, AuthenticationPresenter.class);
    }
    @Override
    public void attach(Linker linker) {
        // Plain class-name keys without the "members/" prefix request provision bindings, so each
        // get() yields a ready instance.
        serverApi = (Binding<ServerApi>) linker.requestBinding("com.garvalor.net.ServerApi", AuthenticationPresenter.class, getClass().getClassLoader());
        progressPresenter = (Binding<ProgressPopupPresenter>) linker.requestBinding("com.garvalor.ui.popups.ProgressPopupPresenter", AuthenticationPresenter.class, getClass().getClassLoader());
        prefs = (Binding<BGPreferences>) linker.requestBinding("com.garvalor.utils.BGPreferences", AuthenticationPresenter.class, getClass().getClassLoader());
        alertPresenter = (Binding<AlertPopupPresenter>) linker.requestBinding("com.garvalor.ui.popups.AlertPopupPresenter", AuthenticationPresenter.class, getClass().getClassLoader());
        csidPhoneCaller = (Binding<CSIDPhoneCaller>) linker.requestBinding("com.garvalor.services.CSIDPhoneCaller", AuthenticationPresenter.class, getClass().getClassLoader());
        alertFactory = (Binding<AlertFactory>) linker.requestBinding("com.garvalor.ui.popups.AlertFactory", AuthenticationPresenter.class, getClass().getClassLoader());
        tracker = (Binding<Tracker>) linker.requestBinding("com.garvalor.net.Tracker", AuthenticationPresenter.class, getClass().getClassLoader());
        // The "members/" key requests only the members binding of Presenter, used in injectMembers
        // to fill superclass fields.
        supertype = (Binding<Presenter>) linker.requestBinding("members/com.garvalor.utils.Presenter", AuthenticationPresenter.class, getClass().getClassLoader(), false, true);
    }
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Constructor inputs go into getBindings because get() calls their get(), while supertype
        // is used only in injectMembers and so goes into injectMembersBindings.
        getBindings.add(serverApi);
        getBindings.add(progressPresenter);
        getBindings.add(prefs);
        getBindings.add(alertPresenter);
        getBindings.add(csidPhoneCaller);
        getBindings.add(alertFactory);
        getBindings.add(tracker);
        injectMembersBindings.add(supertype);
    }
    @Override
    public AuthenticationPresenter get() {
        // Arguments follow the constructor's parameter order: serverApi, progressPresenter, prefs,
        // alertPresenter, csidPhoneCaller, alertFactory, tracker.
        AuthenticationPresenter result = new AuthenticationPresenter(serverApi.get(), progressPresenter.get(), prefs.get(), alertPresenter.get(), csidPhoneCaller.get(), alertFactory.get(), tracker.get());
        // Members are injected after construction, so superclass fields are set before the
        // presenter is returned.
        injectMembers(result);
        return result;
    }
    @Override
    public void injectMembers(AuthenticationPresenter object) {
        supertype.injectMembers(object);
    }
}
