/*
 * Base dialog fragment that ties injection, event bus registration and Rx subscription cleanup to
 * the fragment lifecycle. onCreate injects the fields and creates the subscription list that
 * getSubscriptions exposes. The bus is registered from onResume to onPause. onDestroy unsubscribes
 * the collected subscriptions and dismisses any progress dialog. Subclasses keep these steps only
 * by calling super in each override.
 */
package com.garvalor.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.garvalor.Injector;
import com.garvalor.utils.guava.Lists;
import com.squareup.otto.Bus;

import java.lang.reflect.Field;
import java.util.List;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.Subscription;

public class BGBaseDialogFragment extends DialogFragment implements SubscribableFragment {
    @Inject Bus bus;
    private Logger log = LoggerFactory.getLogger(BGBaseFragment.class);

    protected ProgressDialog pd;

    List<Subscription> subscriptions;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        log.debug("BG: onCreate " + getClass());
        // Injection happens here, so bus and any subclass fields are null before this call and
        // getSubscriptions returns null until the next line.
        Injector.inject(this);
        subscriptions = Lists.newArrayList();
    }

    @Override
    public void onResume() {
        super.onResume();
        log.debug("BG: onResume " + getClass());
        // Paired with unregister in onPause, so the fragment receives bus events only while
        // resumed.
        bus.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        log.debug("BG: onStop " + getClass());
    }

    @Override
    public void onPause() {
        super.onPause();
        log.debug("BG: onPause " + getClass());
        bus.unregister(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        cleanUpChildFragmentManager();
    }

    // Clears the support Fragment's child fragment manager through reflection
    private void cleanUpChildFragmentManager() {
        try {
            Field childFragmentManager =
                    Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            // With the support Fragment's private child manager nulled after detach, a later
            // getChildFragmentManager call creates a new one; a missing or inaccessible field is
            // rethrown unchecked.
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        log.debug("BG: onDestroy ");
        for (Subscription subscription : subscriptions) {
            // Null entries are skipped, and each remaining subscription is cancelled once the
            // fragment is destroyed.
            if (subscription != null) {
                subscription.unsubscribe();
            }
        }
        dismissProgressDialog();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        log.debug("BG: onDestroyView ");
        ButterKnife.reset(this);
    }


    protected void dismissProgressDialog() {
        if (pd != null) {
            try {
                // IllegalArgumentException from dismiss is swallowed, and pd is not cleared
                // afterwards.
                pd.dismiss();
            } catch(IllegalArgumentException iae) {
            }
        }
    }



    protected <T> ObservableWrapper<T> prepareCallOn(Observable<T> observable) {
        return new ObservableWrapper<>(this, observable);
    }

    @Override
    public List<Subscription> getSubscriptions() {
        return subscriptions;
    }

    protected void negativeToast(int errorResId) {
        Toast.makeText(getActivity(), errorResId, Toast.LENGTH_SHORT).show();
    }

}
