/*
 * Shows three ring images whose drawables depend on the membership model's state for three
 * protection center sections. After the layout is inflated and its views bound, each ring gets a
 * drawable whose name is built from a fixed section word and a suffix returned by the model. The
 * model must be injected before onCreateView runs, since the rings are set up there.
 */
package com.garvalor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garvalor.R;
import com.garvalor.logic.ProtectionCenterSection;
import com.garvalor.model.IDPMembershipModel;
import com.garvalor.utils.ResourceUtils;

import javax.inject.Inject;

public class ProtectionCenterAvatarFragment extends BGBaseFragment {
    @Inject IDPMembershipModel idpMembershipModel;

    @InjectView(R.id.left_ring_image) ImageView leftRingImage;
    @InjectView(R.id.center_ring_image) ImageView centerRingImage;
    @InjectView(R.id.right_ring_image) ImageView rightRingImage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frag_protection_center_avatar, container, false);
        ButterKnife.inject(this, v);

        // Has to follow ButterKnife.inject, which sets the three image fields used here.
        setupRings();

        return v;
    }

    private void setupRings() {
        setupRingImageWithState(leftRingImage, "money", idpMembershipModel.protectionCenterSectionAvatarSuffix(ProtectionCenterSection.MONEY_TRACKING));
        // The center ring pairs the word "tracking" with the CARD_PROTECTION suffix, so the
        // drawable name and the section passed do not share a word.
        setupRingImageWithState(centerRingImage, "tracking", idpMembershipModel.protectionCenterSectionAvatarSuffix(ProtectionCenterSection.CARD_PROTECTION));
        setupRingImageWithState(rightRingImage, "id", idpMembershipModel.protectionCenterSectionAvatarSuffix(ProtectionCenterSection.IDENTITY_PROTECTION));
    }

    private void setupRingImageWithState(ImageView imageView, String imageIdentifier, String avatarImageSuffix) {
        // For "money" with suffix s the name is pc_ring_money_s; a drawable with that exact name
        // must exist for the lookup to find an image.
        imageView.setImageResource(ResourceUtils.getDrawableId(String.format("pc_ring_%s_%s", imageIdentifier, avatarImageSuffix)));
    }
}
