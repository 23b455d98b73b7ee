/*
 * Shows buttons for three protection center sections and hosts the chosen section's own fragment
 * in a child container. The starting section comes from the fragment arguments, and later choices
 * arrive as PCSectionSelectedEvent on the Otto bus. Button states come from the user model. On
 * each resume and each membership update event the states are reread and the current section
 * fragment is rebuilt.
 */
package com.garvalor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garvalor.R;
import com.garvalor.events.ExperianMembershipInfoUpdatedEvent;
import com.garvalor.events.PCSectionSelectedEvent;
import com.garvalor.factories.PMIDProtectionCenterSectionFragmentFactory;
import com.garvalor.logic.ExperianUserModel;
import com.garvalor.logic.ProtectionCenterSection;
import com.garvalor.ui.PMIDProtectionCenterSectionButtonsView;
import com.garvalor.utils.guava.Lists;
import com.squareup.otto.Subscribe;

import java.util.List;

import javax.inject.Inject;

public class PMIDPCDetailsFragment extends BGBaseFragment {

    private ProtectionCenterSection selectedSection;

    @InjectView(R.id.protection_center_section_buttons)
    PMIDProtectionCenterSectionButtonsView sectionButtonsView;

    @Inject
    ExperianUserModel experianUserModel;

    @Inject
    PMIDProtectionCenterSectionFragmentFactory sectionFragmentFactory;

    /**
     * Stores the enum constant's name under the key that onCreateView reads back with valueOf, so
     * both sides must use the same key string.
     */
    public static PMIDPCDetailsFragment newInstance(ProtectionCenterSection section){
        PMIDPCDetailsFragment fragment = new PMIDPCDetailsFragment();
        Bundle args = new Bundle();
        args.putString("com.garvalor.SECTION", section.name());
        fragment.setArguments(args);
        return fragment;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View view = inflater.inflate(R.layout.frag_pmid_pc_details, container, false);
        ButterKnife.inject(this,view);
        setButtonStates();
        // On a new instance selectedSection is still null, so this call replaces the child
        // fragment even though force is false.
        setSelectedSection(ProtectionCenterSection.valueOf(getArguments().getString("com.garvalor.SECTION")), false);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshUI();
    }

    private void refreshUI() {
        setButtonStates();
        // force is true here, so the section's child fragment is recreated even when the section
        // has not changed.
        setSelectedSection(selectedSection, true);
    }

    @Subscribe
    public void experianMembershipInfoUpdated(ExperianMembershipInfoUpdatedEvent event) {
        refreshUI();
    }

    private void setButtonStates() {
        // Only these three sections get a state pushed to the buttons view.
        List<ProtectionCenterSection> sections = Lists.newArrayList(ProtectionCenterSection.MONEY_TRACKING,
                ProtectionCenterSection.CARD_PROTECTION, ProtectionCenterSection.IDENTITY_PROTECTION);
        for (ProtectionCenterSection section : sections){
            sectionButtonsView.setSectionState(section, experianUserModel.protectionCenterSectionState(section));
        }
    }

    @Subscribe
    public void sectionSelected(PCSectionSelectedEvent event) {
        // force is false, so choosing the section already shown leaves the current child fragment
        // in place.
        setSelectedSection(event.getSection(), false);
    }

    private void setSelectedSection(ProtectionCenterSection selectedSection, boolean force) {
        if(this.selectedSection != selectedSection || force) {
            this.selectedSection = selectedSection;
            sectionButtonsView.setSelectedSection(selectedSection);
            BGBaseFragment fragment = sectionFragmentFactory.createSectionFragment(selectedSection);
            replaceChildFragment(fragment, false, R.id.pc_details_section_container, false);
        }
    }
}
