/*
 * Dagger binding that supplies SALocationAndSpendModel by field injection. get() calls the
 * no-argument constructor, then injectMembers assigns the three @Inject fields from bindings
 * resolved in attach. The same injectMembers is also exposed through MembersInjector, so it can
 * fill the fields of an instance that already exists.
 */
package com.garvalor.model;

import com.garvalor.db.dao.TxnDao;
import com.garvalor.preferences.ActiveAccountModel;
import com.garvalor.utils.BGPreferences;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class SALocationAndSpendModel$$InjectAdapter extends Binding<SALocationAndSpendModel> implements Provider<SALocationAndSpendModel>, MembersInjector<SALocationAndSpendModel> {
    private Binding<ActiveAccountModel> activeAccount;
    private Binding<BGPreferences> prefs;
    private Binding<TxnDao> txnDao;

    public SALocationAndSpendModel$$InjectAdapter() {
        super("com.garvalor.model.SALocationAndSpendModel", "members/com.garvalor.model.SALocationAndSpendModel", false, SALocationAndSpendModel.class);
    }

    public void attach(Linker linker) {
        this.txnDao = (Binding) linker.requestBinding("com.garvalor.db.dao.TxnDao", SALocationAndSpendModel.class, getClass().getClassLoader());
        this.prefs = (Binding) linker.requestBinding("com.garvalor.utils.BGPreferences", SALocationAndSpendModel.class, getClass().getClassLoader());
        this.activeAccount = (Binding) linker.requestBinding("com.garvalor.preferences.ActiveAccountModel", SALocationAndSpendModel.class, getClass().getClassLoader());
    }

    /**
     * All three dependencies are fields, not constructor parameters, so they are reported only in
     * injectMembersBindings.
     */
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(this.txnDao);
        injectMembersBindings.add(this.prefs);
        injectMembersBindings.add(this.activeAccount);
    }

    public SALocationAndSpendModel get() {
        SALocationAndSpendModel result = new SALocationAndSpendModel();
        injectMembers(result);
        return result;
    }

    /**
     * Assigns the fields directly, which compiles because they are package-private and this class
     * is in the same package. The values are read from the bindings at call time, so attach must
     * have run first.
     */
    public void injectMembers(SALocationAndSpendModel object) {
        object.txnDao = this.txnDao.get();
        object.prefs = this.prefs.get();
        object.activeAccount = this.activeAccount.get();
    }
}
