/*
 * Fills the premium welcome screen with the current plan name and the premium shield image when
 * the view is taken, and forwards the continue tap to a listener.
 */
package com.garvalor.presenters.idp;

import com.garvalor.R;
import com.garvalor.model.IDPMembershipModel;
import com.garvalor.ui.idp.WelcomeToPremiumFragment;
import com.garvalor.utils.Presenter;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class WelcomeToPremiumPresenter extends Presenter<WelcomeToPremiumFragment> {
    private IDPMembershipModel membershipModel;
    private Listener listener;

    public interface Listener {
        void onContinueClicked();
    }

    @Inject
    public WelcomeToPremiumPresenter(IDPMembershipModel membershipModel) {
        this.membershipModel = membershipModel;
    }

    @Override
    public void takeView(WelcomeToPremiumFragment view) {
        super.takeView(view);
        // The plan name is read from the model each time a view is taken, so a plan change shows
        // up on the next attach.
        view.setWelcomeMessage(R.string.welcome_to_premium_message, membershipModel.getCurrentPlanName());
        view.setImageForSubscription(R.drawable.big_shield_ultimate);
    }


    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void continueClicked() {
        // setListener must be called before a tap, since the listener is used without a null
        // check.
        listener.onContinueClicked();
    }
}
