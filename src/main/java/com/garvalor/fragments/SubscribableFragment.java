/*
 * Lets a fragment expose the Rx subscriptions it holds.
 */
package com.garvalor.fragments;

import java.util.List;

import rx.Subscription;

public interface SubscribableFragment {
	public List<Subscription> getSubscriptions();
}
