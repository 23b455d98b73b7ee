/*
 * Tab fragment base whose two tab callbacks do nothing, so subclasses override only the ones they
 * need.
 */
package com.garvalor.fragments;

public abstract class BGBaseTabFragment extends BGBaseFragment implements TabFragment {

    @Override
    public void tabBecameVisible() {

    }

    @Override
    public void onTabResumed() { }

}
