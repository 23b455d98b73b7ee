/*
 * Creates EnterCredentialsFragment instances with the provider id stored in their argument bundle.
 */
package com.garvalor.factories;

import android.os.Bundle;

import com.garvalor.fragments.EnterCredentialsFragment;

import javax.inject.Inject;

public class EnterCredentialsFragmentFactory {

    @Inject
    public EnterCredentialsFragmentFactory() {
    }

    public EnterCredentialsFragment create(Long providerId) {
        EnterCredentialsFragment fragment = new EnterCredentialsFragment();
        // The 1 is only a capacity hint for the single entry.
        Bundle args = new Bundle(1);
        // A null providerId throws NullPointerException when unboxed. Any code reading the id must
        // use this exact key.
        args.putLong("PROVIDER_ID_KEY", providerId.longValue());
        fragment.setArguments(args);
        return fragment;
    }
}
