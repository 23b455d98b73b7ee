/*
 * Dagger binding that supplies IdAlertsCounter by constructor injection. The linker first calls
 * attach to resolve the three dependency bindings. getDependencies then reports them so the graph
 * can be checked and linked. Each get() call builds a new IdAlertsCounter from the current values
 * of those bindings.
 */
package com.garvalor.model;

import com.garvalor.db.dao.ExperianAlertsDao;
import com.garvalor.db.dao.IdAlertDao;
import com.garvalor.logic.ExperianUserModel;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class IdAlertsCounter$$InjectAdapter extends Binding<IdAlertsCounter> implements Provider<IdAlertsCounter> {
    private Binding<ExperianUserModel> experianUserModel;
    private Binding<ExperianAlertsDao> experianAlertsDao;
    private Binding<IdAlertDao> idAlertsDao;

    public IdAlertsCounter$$InjectAdapter() {
        // The two keys are the provide key and the members key. false marks the binding as not
        // singleton, so every get() yields a fresh instance.
        super("com.garvalor.model.IdAlertsCounter", "members/com.garvalor.model.IdAlertsCounter", false, IdAlertsCounter.class);
    }

    public void attach(Linker linker) {
        this.experianUserModel = (Binding) linker.requestBinding("com.garvalor.logic.ExperianUserModel", IdAlertsCounter.class, getClass().getClassLoader());
        this.experianAlertsDao = (Binding) linker.requestBinding("com.garvalor.db.dao.ExperianAlertsDao", IdAlertsCounter.class, getClass().getClassLoader());
        this.idAlertsDao = (Binding) linker.requestBinding("com.garvalor.db.dao.IdAlertDao", IdAlertsCounter.class, getClass().getClassLoader());
    }

    /**
     * All three dependencies are constructor arguments, so they go into getBindings and none go
     * into the members set.
     */
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(this.experianUserModel);
        getBindings.add(this.experianAlertsDao);
        getBindings.add(this.idAlertsDao);
    }

    public IdAlertsCounter get() {
        return new IdAlertsCounter(this.experianUserModel.get(), this.experianAlertsDao.get(), this.idAlertsDao.get());
    }
}
