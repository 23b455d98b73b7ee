/*
 * Presents the screen shown after an enrollment profile is created, choosing its image and button
 * label from an EnrollmentMode. setMode must be called before takeView, because takeView reads the
 * mode once to set up the view. The progress popup follows the view's lifecycle, and the continue
 * tap is forwarded to an optional listener.
 */
package com.garvalor.presenters.idp;

import com.garvalor.R;
import com.garvalor.activity.idp.EnrollmentMode;
import com.garvalor.ui.idp.ProfileCreatedView;
import com.garvalor.ui.popups.Progress;
import com.garvalor.ui.popups.ProgressPopupPresenter;
import com.garvalor.utils.Presenter;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ProfileCreatedPresenter extends Presenter<ProfileCreatedView> {
    public interface Listener {
        void onProfileCreated();
    }

    private ProgressPopupPresenter progressPopupPresenter;
    private Listener listener;
    private EnrollmentMode mode;

    @Inject
    public ProfileCreatedPresenter(ProgressPopupPresenter progressPopupPresenter) {
        this.progressPopupPresenter = progressPopupPresenter;
    }

    @Override
    public void takeView(ProfileCreatedView view) {
        super.takeView(view);
        progressPopupPresenter.takeView(view.getProgressPopup());
        view.setBigImage(getImage());
        // A mode that is null or anything other than Premium gets the score button and the
        // credit-score image, so forgetting setMode silently shows the non-Premium layout.
        view.setButtonText(mode == EnrollmentMode.Premium ? R.string.done : R.string.goto_score_button);
    }

    @Override
    public void dropView(ProfileCreatedView view) {
        progressPopupPresenter.dropView(view.getProgressPopup());
        super.dropView(view);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setMode(EnrollmentMode mode) {
        this.mode = mode;
    }

    public void showProgressPopup(int messageId) {
        progressPopupPresenter.show(new Progress(messageId));
    }

    public void hideProgressPopup() {
        progressPopupPresenter.dismiss();
    }

    /**
     * With no listener set the tap is ignored rather than failing.
     */
    public void continueClicked() {
        if (listener != null) {
            listener.onProfileCreated();
        }
    }

    /**
     * Kept in step with the button-label choice in takeView; both test only for Premium.
     */
    private int getImage() {
        return mode == EnrollmentMode.Premium ? R.drawable.big_shield_ultimate_check : R.drawable.profile_created_credit_score;
    }
}
