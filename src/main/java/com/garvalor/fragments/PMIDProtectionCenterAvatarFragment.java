/*
 * Draws the three protection center rings, one per section, and picks each ring's drawable from
 * the avatar suffix the user model gives for that section. The rings are set only in onCreateView,
 * so a changed state shows only after the view is created again.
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
import com.garvalor.logic.ExperianUserModel;
import com.garvalor.logic.ProtectionCenterSection;
import com.garvalor.utils.ResourceUtils;

import javax.inject.Inject;

public class PMIDProtectionCenterAvatarFragment extends BGBaseFragment {

    @Inject
    ExperianUserModel experianUserModel;

    @InjectView(R.id.left_ring_image) ImageView leftRingImage;
    @InjectView(R.id.center_ring_image) ImageView centerRingImage;
    @InjectView(R.id.right_ring_image) ImageView rightRingImage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_pmid_protection_center_avatar, container, false);
        ButterKnife.inject(this, view);
        setupRings();
        return view;
    }

    private void setupRings() {
        // The left ring uses identifier money for MONEY_TRACKING, the center ring uses tracking
        // for CARD_PROTECTION, and the right ring uses id for IDENTITY_PROTECTION.
        setupRingImageWithState(leftRingImage, "money", experianUserModel.protectionCenterSectionAvatarSuffix(ProtectionCenterSection.MONEY_TRACKING));
        setupRingImageWithState(centerRingImage, "tracking", experianUserModel.protectionCenterSectionAvatarSuffix(ProtectionCenterSection.CARD_PROTECTION));
        setupRingImageWithState(rightRingImage, "id", experianUserModel.protectionCenterSectionAvatarSuffix(ProtectionCenterSection.IDENTITY_PROTECTION));
    }

    private void setupRingImageWithState(ImageView imageView, String imageIdentifier, String avatarImageSuffix) {
        // The drawable is looked up by name: identifier id with suffix S gives pc_ring_id_S.
        imageView.setImageResource(ResourceUtils.getDrawableId(String.format("pc_ring_%s_%s", imageIdentifier, avatarImageSuffix)));
    }
}
