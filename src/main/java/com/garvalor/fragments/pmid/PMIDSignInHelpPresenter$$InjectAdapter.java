package com.garvalor.fragments.pmid;

import com.garvalor.net.ServerApi;
import com.garvalor.net.Tracker;
import com.garvalor.ui.popups.AlertPopupPresenter;
import com.garvalor.ui.popups.ProgressPopupPresenter;
import com.garvalor.utils.ErrorResponsePresenter;
import com.garvalor.utils.Presenter;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link dagger.internal.Binding binding} to the {@code PMIDSignInHelpPresenter} constructor
 * method or injectable fields. This is used to inject instances of the {@code PMIDSignInHelpPresenter}
 * class.
 */
public final class PMIDSignInHelpPresenter$$InjectAdapter extends Binding<PMIDSignInHelpPresenter> implements Provider<PMIDSignInHelpPresenter>, MembersInjector<PMIDSignInHelpPresenter> {
    /**
     * Each field is filled in attach() from the linker and read in get() to call the presenter
     * constructor.
     */
    private Binding<ServerApi> serverApi;
    private Binding<Bus> bus;
    private Binding<ForgotPasswordModel> model;
    private Binding<Tracker> tracker;
    private Binding<AlertPopupPresenter> alertPresenter;
    private Binding<ProgressPopupPresenter> progressPresenter;
    private Binding<ErrorResponsePresenter> errorResponsePresenter;
    /**
     * Binding for members of the Presenter superclass, used by injectMembers after construction.
     */
    private Binding<Presenter> supertype;

    public PMIDSignInHelpPresenter$$InjectAdapter() {
        // The third argument marks the binding as a singleton, matching the class annotation, so
        // get() results are shared.
        super("com.garvalor.fragments.pmid.PMIDSignInHelpPresenter", "members/com.garvalor.fragments.pmid.PMIDSignInHelpPresenter", true, PMIDSignInHelpPresenter.class);
    }

    /**
     * Requests bindings for all dependencies.
     *
     * @param linker The linker used to create and inject bindings.
     */
    @SuppressWarnings("unchecked")
    @Override public void attach(Linker linker) {
        // The key strings must equal the fully qualified type names so the linker resolves the
        // right bindings.
        serverApi = (Binding<ServerApi>) linker.requestBinding("com.garvalor.net.ServerApi", PMIDSignInHelpPresenter.class, getClass().getClassLoader());
        bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", PMIDSignInHelpPresenter.class, getClass().getClassLoader());
        model = (Binding<ForgotPasswordModel>) linker.requestBinding("com.garvalor.fragments.pmid.ForgotPasswordModel", PMIDSignInHelpPresenter.class, getClass().getClassLoader());
        tracker = (Binding<Tracker>) linker.requestBinding("com.garvalor.net.Tracker", PMIDSignInHelpPresenter.class, getClass().getClassLoader());
        alertPresenter = (Binding<AlertPopupPresenter>) linker.requestBinding("com.garvalor.ui.popups.AlertPopupPresenter", PMIDSignInHelpPresenter.class, getClass().getClassLoader());
        progressPresenter = (Binding<ProgressPopupPresenter>) linker.requestBinding("com.garvalor.ui.popups.ProgressPopupPresenter", PMIDSignInHelpPresenter.class, getClass().getClassLoader());
        errorResponsePresenter = (Binding<ErrorResponsePresenter>) linker.requestBinding("com.garvalor.utils.ErrorResponsePresenter", PMIDSignInHelpPresenter.class, getClass().getClassLoader());
        // Requested with a "members/" key because only member injection of the superclass is
        // needed, not construction.
        supertype = (Binding<Presenter>) linker.requestBinding("members/com.garvalor.utils.Presenter", PMIDSignInHelpPresenter.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Adds this binding's dependencies to {@code getBindings} and
     * {@code injectMembersBindings}.
     *
     * @param getBindings           The set to which to add {@code #get()}
     *                              dependencies.
     * @param injectMembersBindings The set to which to add
     *                              {@code #injectMembers} dependencies.
     */
    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Constructor dependencies go into the get() set; the superclass member binding goes into
        // the injectMembers set.
        getBindings.add(serverApi);
        getBindings.add(bus);
        getBindings.add(model);
        getBindings.add(tracker);
        getBindings.add(alertPresenter);
        getBindings.add(progressPresenter);
        getBindings.add(errorResponsePresenter);
        injectMembersBindings.add(supertype);
    }

    /**
     * Returns a fully injected instance of the {@code PMIDSignInHelpPresenter} class,
     * built through its injectable constructor.
     */
    @Override public PMIDSignInHelpPresenter get() {
        // Argument order must match the injected constructor's parameter order.
        PMIDSignInHelpPresenter result = new PMIDSignInHelpPresenter(serverApi.get(), bus.get(), model.get(), tracker.get(), alertPresenter.get(), progressPresenter.get(), errorResponsePresenter.get());
        // Superclass members are injected after construction, so the constructor cannot rely on
        // them.
        injectMembers(result);
        return result;
    }

    /**
     * Injects any member fields on the given instance using the field
     * binding for any instance of {@code PMIDSignInHelpPresenter}.
     *
     * @param object an instance to inject any member fields into.
     */
    @Override public void injectMembers(PMIDSignInHelpPresenter object) {
        supertype.injectMembers(object);
    }
}
