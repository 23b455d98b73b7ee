/*
 * Base fragment for the app's screens. It runs injection, bus registration, NormeZo registration
 * and Rx subscription cleanup at fixed lifecycle points, and offers helpers for swapping
 * fragments, keeping one progress dialog at a time, toasts and window input modes. onCreate must
 * run before anything uses bus, normeZoService or the subscription list, because all three are set
 * there. Fragment swaps on the activity's manager and on this fragment's child manager both go
 * through showFragment, and the Rx helpers return callbacks that call dismissProgressDialog and
 * negativeToast.
 */
package com.garvalor.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.garvalor.Injector;
import com.garvalor.activity.BGBaseActivity;
import com.garvalor.services.NormeZoService;
import com.garvalor.utils.guava.Lists;
import com.squareup.otto.Bus;
import com.normezo.sdk.NormeZo;
import com.normezo.sdk.NormeZoFragment;

import java.lang.reflect.Field;
import java.util.List;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;

/**
 * Base fragment that adds NormeZo registration and fragment replacement helpers to the shared
 * lifecycle handling.
 */
public class BGBaseFragment extends Fragment implements NormeZoFragment, SubscribableFragment {

    @Inject protected Bus bus;
    @Inject protected NormeZoService normeZoService;
    private Logger log = LoggerFactory.getLogger(BGBaseFragment.class);

    protected ProgressDialog pd;

    List<Subscription> subscriptions;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        log.debug("BG: onCreate " + getClass());
        // Fills bus and normeZoService; both are null before this, so subclass code relying on
        // them must come after super.onCreate.
        Injector.inject(this);
        subscriptions = Lists.newArrayList();
    }


    @Override
    public void onResume() {
        super.onResume();
        log.debug("BG: onResume " + getClass());
        // Subscribers receive bus events only between here and onPause, where unregister is
        // called.
        bus.register(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // NormeZo registration follows start and stop, while the bus follows resume and pause.
        NormeZo.registerFragment(this, getActivity());
    }

    @Override
    public void onStop() {
        super.onStop();
        NormeZo.unRegisterFragment(this, getActivity());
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
        // After detach the support Fragment's private child manager is nulled, so a later
        // getChildFragmentManager call creates a new one; a missing or inaccessible field surfaces
        // as RuntimeException.
        cleanUpChildFragmentManager();
    }

    // Clears the support Fragment's child fragment manager through reflection
    private void cleanUpChildFragmentManager() {
        try {
            Field childFragmentManager =
                    Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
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
        log.debug("BG: onDestroy " + getClass() + " : " + getName());
        // Each non-null subscription is cancelled after super.onDestroy, and the progress dialog
        // is dismissed as the last step.
        for (Subscription subscription : subscriptions) {
            if (subscription != null) {
                subscription.unsubscribe();
            }
        }
        dismissProgressDialog();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        log.debug("BG: onDestroyView " + getClass());
        ButterKnife.reset(this);
    }

    @Override
    public List<Subscription> getSubscriptions() {
        return subscriptions;
    }

    protected void negativeToast(int errorResId) {
        // Every error toast is also reported to NormeZo as a negative event.
        normeZoService.reportNegativeEvent("negative_toast", getActivity());
        Toast.makeText(getActivity(), errorResId, Toast.LENGTH_SHORT).show();
    }

    protected void replaceFragment(BGBaseFragment bgBaseFragment, Boolean withBackStack, int containerId, boolean allowReload) {
        // Uses the host activity's manager, so getActivity must be non-null; replaceChildFragment
        // uses this fragment's child manager instead.
        FragmentTransaction fragmentTransaction = this.getActivity().getSupportFragmentManager().beginTransaction();
        showFragment(bgBaseFragment, withBackStack, containerId, fragmentTransaction, allowReload);
    }

    protected void replaceChildFragment(BGBaseFragment bgBaseFragment, Boolean withBackStack, int containerId, boolean allowReload) {
        FragmentTransaction fragmentTransaction = this.getChildFragmentManager().beginTransaction();
        showFragment(bgBaseFragment, withBackStack, containerId, fragmentTransaction, allowReload);
    }

    private void showFragment(BGBaseFragment bgBaseFragment, Boolean withBackStack, int containerId,
                              FragmentTransaction fragmentTransaction, boolean allowReload) {
        // The new fragment's class name becomes its tag, so findFragmentByTag can locate it by
        // getName; withBackStack is unboxed and must not be null.
        fragmentTransaction.replace(containerId, bgBaseFragment, bgBaseFragment.getName());
        if (withBackStack) {
            fragmentTransaction.addToBackStack(null);
        }
        fragmentTransaction.commit();
    }

    public String getName() {
        // Returns the runtime subclass name, for example com.garvalor.fragments.BGBaseFragment for
        // a plain instance.
        return getClass().getName();
    }


    protected <T> ObservableWrapper<T> prepareCallOn(Observable<T> observable) {
        return new ObservableWrapper<>(this, observable);
    }

    protected void showProgressDialogWith(String title, String message) {
        // Dismissing first keeps at most one dialog tracked in pd; the new dialog is indeterminate
        // and cannot be cancelled by the user.
        dismissProgressDialog();
        pd = ProgressDialog.show(getActivity(), title, message, true, false);
    }

    protected void showProgressDialogWith(int titleResId, int messageResId) {
        dismissProgressDialog();
        pd = ProgressDialog.show(getActivity(), getActivity().getString(titleResId),
                getActivity().getString(messageResId), true, false);
    }

    protected void showProgressDialogWith(int messageResId) {
        dismissProgressDialog();
        pd = ProgressDialog.show(getActivity(), null, getActivity().getString(messageResId), true, false);
    }


    protected void dismissProgressDialog() {
        if (pd != null) {
            try {
                // IllegalArgumentException from dismiss is ignored and pd stays set, so callers
                // can dismiss repeatedly without checking first.
                pd.dismiss();
            } catch(IllegalArgumentException iae) {
            }
        }
    }

    protected Action0 dismissProgressDialogAction() {
        // Wraps dismissProgressDialog for use as an Rx completion or termination callback.
        return new Action0() {
            @Override
            public void call() {
                dismissProgressDialog();
            }
        };
    }

    protected Action1<Throwable> showErrorAction(final int errorStringId) {
        return new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // The throwable is not inspected: every error shows the same string and is
                // reported through negativeToast.
                negativeToast(errorStringId);
            }
        };
    }


    protected void setWindowAdjustPan() {
        // This changes the host activity's whole window, so the mode stays in effect after this
        // fragment leaves, until another call changes it.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    protected void setWindowAdjustResize() {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    protected float getDimen(int dimenId) {
        // Returns the dimension in pixels, scaled for the current display metrics.
        return getResources().getDimension(dimenId);
    }

    public BGBaseActivity getBGActivity() {
        // Throws ClassCastException if the host activity is not a BGBaseActivity.
        return (BGBaseActivity) getActivity();
    }
}
