/*
 * Row of three ProtectionCenterButtons, one per ProtectionCenterSection, that forwards state
 * updates to the matching button, highlights the selected section and reports taps. A tap maps the
 * button's id to its section, posts a PCSectionSelectedEvent on the bus and sends the section,
 * with that button's current state, to the tracker. A tap does not move the highlight; only
 * setSelectedSection does. Bus and tracker come from the injector, and the buttons come from view
 * binding in onFinishInflate.
 */
package com.garvalor.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.garvalor.Injector;
import com.garvalor.R;
import com.garvalor.events.PCSectionSelectedEvent;
import com.garvalor.logic.ProtectionCenterSection;
import com.garvalor.logic.ProtectionCenterSectionState;
import com.garvalor.net.Tracker;
import com.squareup.otto.Bus;

import javax.inject.Inject;

public class ProtectionCenterSectionButtonsView extends FrameLayout {

  @InjectView(R.id.btn_pc_section_money_tracking) ProtectionCenterButton moneyTrackingButton;
  @InjectView(R.id.btn_pc_section_card_protection) ProtectionCenterButton cardProtectionButton;
  @InjectView(R.id.btn_pc_section_identity_protection) ProtectionCenterButton identityProtectionButton;

  @Inject Bus bus;
  @Inject Tracker tracker;

  private ProtectionCenterSection selectedSection;

  @SuppressWarnings("UnusedDeclaration")
  public ProtectionCenterSectionButtonsView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // isInEditMode is true inside layout design tools, so previews render without resolving
    // dependencies, and bus and tracker then stay null.
    if (!isInEditMode()) {
      Injector.inject(this);
    }
    // Inflating with this as root adds the three buttons as children; they are bound later, in
    // onFinishInflate.
    LayoutInflater.from(context).inflate(R.layout.protection_center_section_buttons, this);
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    // Binds the buttons inflated in the constructor; until this runs, the button fields are null.
    ButterKnife.inject(this, this);
  }

  /**
   * The buttons must already be bound, since buttonForSection returns one of the bound fields.
   */
  public void setSectionState(ProtectionCenterSection section, ProtectionCenterSectionState state) {
    buttonForSection(section).setState(state);
  }

  /**
   * Highlights exactly the button matching selectedSection; a null selection clears all three.
   */
  private void updateSelectedButton() {
    moneyTrackingButton.setHighlighted(selectedSection == ProtectionCenterSection.MONEY_TRACKING);
    cardProtectionButton.setHighlighted(selectedSection == ProtectionCenterSection.CARD_PROTECTION);
    identityProtectionButton.setHighlighted(selectedSection == ProtectionCenterSection.IDENTITY_PROTECTION);
  }

  @OnClick({R.id.btn_pc_section_money_tracking,
            R.id.btn_pc_section_card_protection,
            R.id.btn_pc_section_identity_protection})
  public void sectionClicked(ProtectionCenterButton clickedButton) {
    ProtectionCenterSection section = getSectionForButton(clickedButton);
    bus.post(new PCSectionSelectedEvent(section));
    // The state is read from the button, so it is whatever setSectionState last set. For example,
    // tapping card protection after setSectionState(CARD_PROTECTION, WARN) reports CARD_PROTECTION
    // with WARN.
    tracker.trackPCSectionTapped(section, buttonForSection(section).getState());
  }

  /**
   * Returns null for an id outside the three section buttons.
   */
  private static ProtectionCenterSection getSectionForButton(ProtectionCenterButton buttonDown) {
    ProtectionCenterSection section = null;
    switch (buttonDown.getId()) {
      case R.id.btn_pc_section_money_tracking:
        section = ProtectionCenterSection.MONEY_TRACKING;
        break;
      case R.id.btn_pc_section_card_protection:
        section = ProtectionCenterSection.CARD_PROTECTION;
        break;
      case R.id.btn_pc_section_identity_protection:
        section = ProtectionCenterSection.IDENTITY_PROTECTION;
        break;
    }
    return section;
  }

  public void setSelectedSection(ProtectionCenterSection selectedSection) {
    this.selectedSection = selectedSection;
    updateSelectedButton();
  }

  public ProtectionCenterSection getSelectedSection() {
    return selectedSection;
  }

  /**
   * Returns null for a section outside the three handled constants.
   */
  private ProtectionCenterButton buttonForSection(ProtectionCenterSection section) {
    ProtectionCenterButton button = null;
    switch (section) {
      case MONEY_TRACKING:
        button = moneyTrackingButton;
        break;
      case CARD_PROTECTION:
        button = cardProtectionButton;
        break;
      case IDENTITY_PROTECTION:
        button = identityProtectionButton;
        break;
    }
    return button;
  }
}
