/*
 * Runs the passcode settings screen, with one row that turns the app lock on and another that
 * changes the passcode. onCreate injects appLockManager and prefs, and onCreateView inflates the
 * layout, binds the two rows and gives each a click handler that starts PasscodeSetupActivity.
 * Both onResume and onActivityResult call updateUI, which reads the current lock state and shows
 * or hides the rows. Injection in onCreate comes before onResume, and updateUI depends on that
 * order.
 */
package org.wordpress.passcodelock;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garvalor.Injector;
import com.garvalor.R;
import com.garvalor.activity.PasscodeSetupActivity;
import com.garvalor.fragments.BGBaseFragment;
import com.garvalor.services.AppLockManager;
import com.garvalor.utils.BGPreferences;

import javax.inject.Inject;

public class PasscodeSettingsFragment extends BGBaseFragment {

    @Inject AppLockManager appLockManager;
    @Inject BGPreferences prefs;

    @InjectView(R.id.enable_passcode) View enablePasscodeView;
    @InjectView(R.id.change_passcode) View changePasscodeView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before updateUI in onResume, which dereferences appLockManager.
        Injector.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_passcode_settings, container, false);
        // Fills enablePasscodeView and changePasscodeView; the setOnClickListener calls below
        // would throw on null views without it.
        ButterKnife.inject(this, view);

        enablePasscodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), PasscodeSetupActivity.class);
                // Action 0 asks the setup screen to enable a passcode, and 0 is also used as the
                // request code.
                i.putExtra("action", 0);
                startActivityForResult(i, 0);
            }
        });

        changePasscodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), PasscodeSetupActivity.class);
                i.putExtra("action", 2);
                // Only the change flow passes a prompt message, which asks for the current
                // passcode.
                i.putExtra("message", getString(R.string.passcode_enter_passcode));
                startActivityForResult(i, 2);
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        updateUI();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Refreshes for every request code and result code, so a cancelled setup simply shows the
        // unchanged lock state.
        updateUI();
    }

    private void updateUI() {
        // For example, when the current lock reports true, the enable row is hidden and the change
        // row is shown.
        boolean passcodeEnabled = appLockManager.getCurrentAppLock().isPasswordLocked();
        setupEnablePasscode(passcodeEnabled);
        setupChangePasscode(passcodeEnabled);

    }

    private void setupChangePasscode(boolean passcodeEnabled) {
        // GONE removes the change row from the layout entirely, so no empty space is left while no
        // passcode is set.
        int i = passcodeEnabled ? View.VISIBLE : View.GONE;
        changePasscodeView.setVisibility(i);

        setTitle(changePasscodeView, getResources().getString(R.string.passcode_change_passcode));
        setIcon(changePasscodeView, R.drawable.icon_categories_184x184);
    }


    private void setupEnablePasscode(boolean passcodeEnabled) {
        // When a passcode is set, the enable row is hidden; otherwise only its title and icon are
        // filled in.
        if (passcodeEnabled) {
            enablePasscodeView.setVisibility(View.GONE);
        } else {
            setTitle(enablePasscodeView, getResources().getString(R.string.passcode_turn_on));
            setIcon(enablePasscodeView, R.drawable.icon_settings_passcode_184x184);
        }
    }

    private void setTitle(View prefView, String title) {
        // Each row layout must hold a TextView with the platform id android.R.id.title; otherwise
        // findById returns null and setText throws.
        TextView titleView = ButterKnife.findById(prefView, android.R.id.title);
        titleView.setText(title);
    }

    private void setIcon(View prefView, int iconId) {
        // Each row must also hold an ImageView with android.R.id.icon; the drawable is loaded from
        // resources on every update.
        ImageView iconView = ButterKnife.findById(prefView, android.R.id.icon);
        iconView.setImageDrawable(getResources().getDrawable(iconId));
    }
}
