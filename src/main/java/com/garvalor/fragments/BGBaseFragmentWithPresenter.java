/*
 * Attaches the fragment to its presenter in onStart and detaches it in onStop, each after the
 * superclass step; getPresenter is called in both, so it must return the presenter that took the
 * view.
 */
package com.garvalor.fragments;

import com.garvalor.utils.Presenter;

public abstract class BGBaseFragmentWithPresenter<P extends Presenter> extends BGBaseFragment {

    @Override
    public void onStart() {
        super.onStart();
        getPresenter().takeView(this);
    }

    @Override
    public void onStop() {

        super.onStop();
        getPresenter().dropView(this);
    }

    protected abstract P getPresenter();
}
