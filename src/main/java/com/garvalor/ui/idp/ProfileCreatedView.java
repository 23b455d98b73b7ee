package com.garvalor.ui.idp;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.garvalor.R;
import com.garvalor.presenters.idp.ProfileCreatedPresenter;
import com.garvalor.ui.ViewWithPresenter;
import com.garvalor.ui.popups.ProgressPopup;

import javax.inject.Inject;

/**
 * The last enrollment step: a big picture, the "profile created" message and one button to go
 * on; the presenter picks picture and button text by enrollment mode.
 */
public class ProfileCreatedView extends ViewWithPresenter<ProfileCreatedPresenter> {

    @Inject ProfileCreatedPresenter presenter;

    @InjectView(R.id.profile_created_image) ImageView bigImage;
    @InjectView(R.id.profile_created_continue_button) Button continueButton;

    private final ProgressPopup progressPopup;

    public ProfileCreatedView(Context context) {
        super(context);
        inflate(context, R.layout.idp_profile_created_view, this);
        // This binds the image and button. It has to follow inflate so they exist.
        ButterKnife.inject(this);
        // Made once, so the presenter shows and hides the same popup through the getter.
        progressPopup = new ProgressPopup(context);
    }

    @Override
    protected ProfileCreatedPresenter getPresenter() {
        return presenter;
    }

    @OnClick(R.id.profile_created_continue_button)
    public void continueTapped() {
        presenter.continueClicked();
    }

    public ProgressPopup getProgressPopup() {
        return progressPopup;
    }

    /**
     * Takes a drawable resource id, not a drawable.
     */
    public void setBigImage(int drawableId) {
        bigImage.setImageResource(drawableId);
    }

    /**
     * stringId is looked up as a string resource; an id with no such resource throws
     * Resources.NotFoundException.
     */
    public void setButtonText(int stringId) {
        continueButton.setText(stringId);
    }
}
