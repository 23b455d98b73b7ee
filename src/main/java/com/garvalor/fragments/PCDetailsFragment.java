/*
 * Protection center detail screen: a row of section buttons above a container that holds the
 * fragment for the selected section. The starting section comes from the fragment arguments set by
 * newInstance. Button states come from the membership model and are refreshed on resume and on
 * membership update events. A section-selected event for identity protection may be diverted to an
 * upgrade or enrollment screen; any other accepted selection replaces the child fragment in the
 * container with that section's fragment.
 */
package com.garvalor.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garvalor.R;
import com.garvalor.activity.SubscribeAndUpgradeActivity;
import com.garvalor.activity.idp.EnrollmentActivity;
import com.garvalor.events.IDPMembershipUpdatedEvent;
import com.garvalor.events.PCSectionSelectedEvent;
import com.garvalor.factories.ProtectionCenterSectionFragmentFactory;
import com.garvalor.logic.ProtectionCenterSection;
import com.garvalor.model.IDPMembershipModel;
import com.garvalor.ui.ProtectionCenterSectionButtonsView;
import com.garvalor.utils.guava.Lists;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

public class PCDetailsFragment extends com.garvalor.fragments.BGBaseFragment
{
   @Inject
   ProtectionCenterSectionFragmentFactory sectionFragmentFactory;

   @Inject
   IDPMembershipModel idpMembershipModel;

   @InjectView(R.id.protection_center_section_buttons)
   ProtectionCenterSectionButtonsView sectionButtonsView;

   /**
    * This stays null until onCreateView, and setSelectedSection compares against it to skip
    * redundant fragment swaps.
    */
   private ProtectionCenterSection selectedSection;

   public static PCDetailsFragment newInstance(ProtectionCenterSection section)
   {
      PCDetailsFragment f = new PCDetailsFragment();
      Bundle b = new Bundle();
      // The section is stored by its enum name so onCreateView can restore it with valueOf;
      // Android keeps fragment arguments when it re-creates the fragment.
      b.putString("com.garvalor.SECTION", section.name());
      f.setArguments(b);
      return f;
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
   {
      View view = inflater.inflate(R.layout.frag_pc_details, container, false);
      ButterKnife.inject(this, view);

      setButtonStates();
      // force is false here, but on a fresh instance selectedSection is null, so the section
      // differs and is shown anyway.
      setSelectedSection(ProtectionCenterSection.valueOf(getArguments().getString("com.garvalor.SECTION")),
            false);

      return view;
   }

   @Override
   public void onResume()
   {
      super.onResume();
      // Resume forces a refresh, so the section fragment is rebuilt even when the section is
      // unchanged.
      refreshUI();
   }

   private void refreshUI()
   {
      setButtonStates();
      // Passing true for force replaces the child fragment on every refresh, even for the same
      // section.
      setSelectedSection(selectedSection, true);
   }

   @Subscribe
   public void idpMembershipInfoUpdated(IDPMembershipUpdatedEvent event)
   {
      // A membership change redoes both the button states and the section fragment.
      refreshUI();
   }

   private void setButtonStates()
   {
      // Each of these three sections gets its button state from the membership model.
      for (ProtectionCenterSection section : Lists.newArrayList(ProtectionCenterSection.MONEY_TRACKING,
            ProtectionCenterSection.CARD_PROTECTION, ProtectionCenterSection.IDENTITY_PROTECTION))
      {
         sectionButtonsView.setSectionState(section, idpMembershipModel.protectionCenterSectionState(section));
      }
   }

   @Subscribe
   public void sectionSelected(PCSectionSelectedEvent event)
   {
      ProtectionCenterSection selectedSection = event.getSection();
      // Identity protection is gated: a free member is sent to subscribe and upgrade, and a member
      // who has not completed enrollment is sent to enrollment. In both cases the method returns
      // early, so the selected section does not change.
      if (selectedSection == ProtectionCenterSection.IDENTITY_PROTECTION)
      {
         if (idpMembershipModel.isFree())
         {
            startActivity(new Intent(getActivity(), SubscribeAndUpgradeActivity.class));
            return;
         }

         if (!idpMembershipModel.isEnrollmentCompleted())
         {
            startActivity(new Intent(getActivity(), EnrollmentActivity.class));
            return;
         }
      }

      setSelectedSection(event.getSection(), false);
   }

   private void setSelectedSection(ProtectionCenterSection section, boolean force)
   {
      // Without force, selecting the current section again does nothing, so repeated taps do not
      // rebuild the child fragment.
      if (selectedSection != section || force)
      {
         selectedSection = section;
         sectionButtonsView.setSelectedSection(section);
         BGBaseFragment fragment = sectionFragmentFactory.createSectionFragment(section);
         replaceChildFragment(fragment, false, R.id.pc_details_section_container, false);
      }
   }
}
