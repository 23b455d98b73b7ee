/*
 * Swaps fragments in and out of an activity's containers, or a parent fragment's, using
 * support-library transactions. The public replaceFragment overloads and slideIn all lead to the
 * private replaceFragment. That method maps an AnimationType to custom animations, replaces the
 * container's fragment, optionally adds a back-stack entry named after the fragment, commits, and
 * then forces the pending transaction to run at once. replaceChildFragment works on a
 * FragmentManager the caller supplies and commits without executing pending transactions, so its
 * change happens asynchronously. removeFragment removes whatever fragment occupies a container.
 */
package com.garvalor.fragments;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.garvalor.R;

import javax.inject.Inject;

public class FragmentReplacer {
	@Inject
	public FragmentReplacer() {}

	/**
	 * NONE sets no animations. SLIDE_IN_OUT sets enter, exit and both pop animations. The two
	 * one-sided slides set only enter and exit.
	 */
	private static enum AnimationType {
		NONE, SLIDE_IN_RIGHT, SLIDE_IN_LEFT, SLIDE_IN_OUT
	}

	public void replaceFragment(FragmentActivity activity, BGBaseFragment fragment, int fragmentContainer, boolean addToBackStack) {
		replaceFragment(activity, fragment, fragmentContainer, addToBackStack, false);
	}

	public void replaceFragment(FragmentActivity activity, BGBaseFragment fragment, int fragmentContainer, boolean addToBackStack, boolean shouldAnimate) {
		replaceFragment(activity, fragment, fragmentContainer, addToBackStack, shouldAnimate ? AnimationType.SLIDE_IN_OUT : AnimationType.NONE);
	}

	/**
	 * Never adds to the back stack, so pressing back does not undo a slide.
	 */
	public void slideIn(FragmentActivity activity, int fragmentContainer, BGBaseFragment fragment, boolean fromRight) {
		replaceFragment(activity, fragment, fragmentContainer, false, fromRight ? AnimationType.SLIDE_IN_RIGHT : AnimationType.SLIDE_IN_LEFT);
	}

	/**
	 * When the container holds no fragment, nothing is committed and the call has no effect.
	 */
	public void removeFragment(FragmentActivity activity, int containerId) {
		FragmentManager manager = activity.getSupportFragmentManager();
		FragmentTransaction trans = manager.beginTransaction();
		Fragment fragment = manager.findFragmentById(containerId);
		if (fragment != null) {
			trans.remove(fragment);
			trans.commit();
		}
	}

	private void replaceFragment(FragmentActivity activity, BGBaseFragment fragment, int fragmentContainer, boolean addToBackStack, AnimationType animationType) {
		int enterAnimation = R.animator.slide_in_from_right;
		int exitAnimation = R.animator.slide_out_to_left;
		int reEnterAnimation = R.animator.slide_in_from_left;
		int reExitAnimation = R.animator.slide_out_to_right;

		FragmentManager fragmentManager = activity.getSupportFragmentManager();
		FragmentTransaction tx = fragmentManager.beginTransaction();

		switch (animationType) {
			case SLIDE_IN_OUT:
				tx.setCustomAnimations(enterAnimation, exitAnimation, reEnterAnimation, reExitAnimation);
				break;
			case SLIDE_IN_LEFT:
			case SLIDE_IN_RIGHT:
				// SLIDE_IN_RIGHT enters from the right and pushes the old fragment out to the
				// left; SLIDE_IN_LEFT is the mirror image. Because the two-argument form leaves
				// the pop animations unset, returning from the back stack plays no animation.
				tx.setCustomAnimations((animationType == AnimationType.SLIDE_IN_RIGHT) ? R.animator.slide_in_from_right : R.animator.slide_in_from_left,
					(animationType == AnimationType.SLIDE_IN_RIGHT) ? R.animator.slide_out_to_left : R.animator.slide_out_to_right);
				break;
			default:
				break;
		}

		tx.replace(fragmentContainer, fragment);
		if (addToBackStack) {
			// The back-stack entry is named with the fragment's getName(), so popBackStack can
			// target it by that name.
			tx.addToBackStack(fragment.getName());
		}
		tx.commit();
		// Runs the commit synchronously, so the new fragment is attached before this method
		// returns.
		activity.getSupportFragmentManager().executePendingTransactions();
	}

	public void replaceChildFragment(FragmentManager fragmentManager, BGBaseFragment fragment, Boolean addToBackStack, int containerId) {
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		showFragment(fragment, addToBackStack, containerId, transaction);
	}

	private void showFragment(BGBaseFragment fragment, Boolean addToBackStack, int containerId, FragmentTransaction transaction) {
		// Tags the fragment with getName() so findFragmentByTag can locate it. Unlike
		// replaceFragment, the back-stack entry here is unnamed.
		transaction.replace(containerId, fragment, fragment.getName());
		if (addToBackStack) {
			transaction.addToBackStack(null);
		}

		transaction.commit();
	}
}
