package com.garvalor.ui.idp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.garvalor.R;
import com.garvalor.fragments.BGBaseFragmentWithPresenter;
import com.garvalor.presenters.idp.WelcomeToPremiumPresenter;

import javax.inject.Inject;

/**
 * Greets a new premium member by plan name; its one button goes on to enrollment through the
 * presenter.
 */
public class WelcomeToPremiumFragment extends BGBaseFragmentWithPresenter<WelcomeToPremiumPresenter> {

    @Inject WelcomeToPremiumPresenter presenter;

    @InjectView(R.id.welcome_to_premium_message) TextView welcomeMessage;
    @InjectView(R.id.welcome_to_premium_image) ImageView subscriptionImage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        View rootView = inflater.inflate(R.layout.frag_welcome_to_premium, container, false);
        // The fields and the click handler are bound to this root view.
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @Override
    protected WelcomeToPremiumPresenter getPresenter() {
        return presenter;
    }

    @OnClick(R.id.welcome_to_premium_continue_button)
    public void continueTapped() {
        presenter.continueClicked();
    }

    /**
     * messageId is a format string whose one argument is the plan name.
     */
    public void setWelcomeMessage(int messageId, String planName) {
        // getString throws IllegalStateException if the fragment is not attached to an activity.
        welcomeMessage.setText(getString(messageId, planName));
    }

    public void setImageForSubscription(int drawableId) {
        // Takes a drawable resource id, not a drawable.
        subscriptionImage.setImageResource(drawableId);
    }
}
