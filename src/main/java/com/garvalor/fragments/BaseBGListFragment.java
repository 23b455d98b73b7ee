/*
 * Base for list fragments, each of which must supply its own clearChoices.
 */
package com.garvalor.fragments;

public abstract class BaseBGListFragment extends BGBaseFragment {
    public abstract void clearChoices();
}
