package com.garvalor.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.garvalor.Injector;
import com.garvalor.net.Tracker;
import com.garvalor.utils.ActionBarUtils;
import com.normezo.sdk.NormeZo;
import com.squareup.otto.Bus;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Base of the app's activities. It injects the activity (subclasses never inject themselves),
 * binds its views whenever content or a custom action bar is set, keeps it registered on the bus
 * while it is in the foreground (resume to pause, as BGBaseFragment does), and reports the
 * lifecycle to Tracker and NormeZo (which wants start and stop).
 */
public class BGBaseActivity extends AppCompatActivity {
    /**
     * Not static, and always named after BGBaseActivity, so every subclass logs under this one
     * name.
     */
    private Logger log = LoggerFactory.getLogger(BGBaseActivity.class);

    @Inject protected Bus bus;
    @Inject protected Tracker tracker;

    protected ProgressDialog pd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injected before super.onCreate, which may already recreate fragments that reach into
        // this activity.
        Injector.inject(this);
        super.onCreate(savedInstanceState);
        log.debug("BG: onCreate " + getClass());
        tracker.activityCreate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with unRegister in onStop, so NormeZo sees each activity only between start and
        // stop.
        NormeZo.register(this);
        tracker.activityStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with unregister in onPause. Events posted while the activity is paused never
        // reach its @Subscribe methods.
        bus.register(this);
        tracker.activityResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        bus.unregister(this);
        tracker.activityPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        NormeZo.unRegister(this);
        tracker.activityStop(this);
    }

    @Override
    protected void onDestroy() {
        // Closed before super.onDestroy, while the activity's window still exists.
        dismissProgressDialog();
        super.onDestroy();
    }

    /**
     * Binds the subclass's @InjectView fields and @OnClick methods once its content is there.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ButterKnife.inject(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        ButterKnife.inject(this);
    }

    /**
     * Shows the layout as the whole action bar, without logo and title, and binds the views in it.
     */
    protected void setCustomActionBarLayout(int layoutResId) {
        setCustomActionBarLayout(layoutResId, false);
    }

    /**
     * With matchParentWidth the layout spans the whole width of the action bar, so views at its
     * right edge (an overflow button) sit at the bar's right edge.
     */
    protected void setCustomActionBarLayout(int layoutResId, boolean matchParentWidth) {
        ActionBar actionBar = getSupportActionBar();
        ActionBarUtils.hideLogoAndTitle(actionBar);
        if (matchParentWidth) {
            // Inflated without a parent, so the layout root's own size params are dropped. The
            // MATCH_PARENT params below take their place.
            View customView = getLayoutInflater().inflate(layoutResId, null);
            actionBar.setCustomView(customView, new ActionBar.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            actionBar.setCustomView(layoutResId);
        }
        actionBar.setDisplayShowCustomEnabled(true);
        // Bound again so that views in the custom action bar reach their @InjectView fields.
        ButterKnife.inject(this);
    }

    /**
     * Makes the view (usually in the custom action bar) act as the Back key.
     */
    protected void bindBackButton(int viewId) {
        // Throws NullPointerException when no view with this id is found.
        findViewById(viewId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    protected void replaceFragment(Fragment fragment, boolean addToBackStack, int containerId) {
        replaceFragment(fragment, addToBackStack, containerId, fragment.getClass().getSimpleName());
    }

    /**
     * The fragment is tagged with tag; a back stack entry is named by the fragment's simple class
     * name, so popBackStack("EnterCredentialsFragment", 0) returns to it.
     */
    protected void replaceFragment(Fragment fragment, boolean addToBackStack, int containerId, String tag) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(containerId, fragment, tag);
        if (addToBackStack) {
            // The back stack entry is named by the class even when another tag is given.
            fragmentTransaction.addToBackStack(fragment.getClass().getSimpleName());
        }
        // commit, not commitAllowingStateLoss: called after onSaveInstanceState this throws
        // IllegalStateException.
        fragmentTransaction.commit();
    }

    /**
     * Indeterminate and not cancelable; an earlier one is closed first.
     */
    protected void showProgressDialogWith(int messageResId) {
        dismissProgressDialog();
        pd = ProgressDialog.show(this, null, getString(messageResId), true, false);
    }

    protected void dismissProgressDialog() {
        if (pd != null) {
            try {
                pd.dismiss();
            } catch (IllegalArgumentException iae) {
                // The window the dialog belonged to is already gone.
            }
            // Cleared even when dismiss threw, so the next call does not try that dialog again.
            pd = null;
        }
    }
}
