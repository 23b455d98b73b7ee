/*
 * Frame layout holding three section buttons, one for each protection-center section: money
 * tracking, card protection and identity protection. The constructor injects the bus and tracker
 * outside edit mode and inflates the button layout into itself. onFinishInflate then binds the
 * buttons and their click handler. A click maps the button's id to a section, posts
 * PCSectionSelectedEvent on the bus and tracks the tap with that button's current state. A click
 * does not change the highlight itself. Highlighting follows selectedSection, which only
 * setSelectedSection updates, and it marks at most one button. Callers push per-section button
 * states through setSectionState. The id-to-section and section-to-button switches must stay in
 * step for every section.
 */
package com.garvalor.ui;

import android.content.Context;
import android.util.AttributeSet;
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

public class PMIDProtectionCenterSectionButtonsView extends FrameLayout {

    @Inject
    Bus bus;
    @Inject
    Tracker tracker;

    @InjectView(R.id.btn_pc_section_money_tracking)
    ProtectionCenterButton moneyTrackingButton;
    @InjectView(R.id.btn_pc_section_card_protection)
    ProtectionCenterButton cardProtectionButton;
    @InjectView(R.id.btn_pc_section_identity_protection)
    ProtectionCenterButton identityProtectionButton;

    /**
     * Section whose button is highlighted; it stays null until setSelectedSection is called.
     */
    private ProtectionCenterSection selectedSection;

    public PMIDProtectionCenterSectionButtonsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Skipped in the layout editor, where dependency injection is unavailable; bus and tracker
        // stay null there.
        if (!isInEditMode()) {
            Injector.inject(this);
        }
        // The inflated buttons are added as children of this view, which is why binding can later
        // search this view itself.
        inflate(context, R.layout.pmid_protection_center_section_buttons, this);
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs after inflation, when the child buttons exist. A click before this point has no
        // listeners to fire.
        ButterKnife.inject(this, this);
    }

    /**
     * pcSection must be non-null, because buttonForSection switches on it and a switch on a null
     * enum throws NullPointerException.
     */
    public void setSectionState(ProtectionCenterSection pcSection, ProtectionCenterSectionState pcSectionState) {
        ProtectionCenterButton button = buttonForSection(pcSection);
        button.setState(pcSectionState);
    }

    private void updateSelectedButton() {
        // Each comparison is true for at most one button. With a null selectedSection, all three
        // are un-highlighted.
        moneyTrackingButton.setHighlighted(selectedSection == ProtectionCenterSection.MONEY_TRACKING);
        cardProtectionButton.setHighlighted(selectedSection == ProtectionCenterSection.CARD_PROTECTION);
        identityProtectionButton.setHighlighted(selectedSection == ProtectionCenterSection.IDENTITY_PROTECTION);
    }

    @OnClick({R.id.btn_pc_section_money_tracking, R.id.btn_pc_section_card_protection, R.id.btn_pc_section_identity_protection})
    public void sectionClicked(ProtectionCenterButton sectionButton) {
        // Returns null for an id other than the three section ids; buttonForSection below would
        // then throw on the null switch.
        ProtectionCenterSection clickedSection = getSectionForButton(sectionButton);

        // The event is posted before tracking. The listener decides whether to call
        // setSelectedSection, so the highlight is not updated here.
        bus.post(new PCSectionSelectedEvent(clickedSection));

        ProtectionCenterButton button = buttonForSection(clickedSection);
        // The state is read from the mapped button, which for the three wired ids is the same
        // button that was clicked.
        tracker.trackPCSectionTapped(clickedSection, button.getState());
    }

    /**
     * Static mapping from view id to section; it must match the ids listed in the OnClick
     * annotation.
     */
    private static ProtectionCenterSection getSectionForButton(ProtectionCenterButton sectionButton) {
        ProtectionCenterSection section = null;
        switch (sectionButton.getId()) {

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

    /**
     * Setting null clears every highlight; repeating the same section just reapplies the
     * highlights.
     */
    public void setSelectedSection(ProtectionCenterSection section) {
        selectedSection = section;
        updateSelectedButton();
    }

    public ProtectionCenterSection getSelectedSection() {
        return selectedSection;
    }

    /**
     * Inverse of getSectionForButton. A section outside these three cases returns null, and a null
     * argument throws NullPointerException.
     */
    private ProtectionCenterButton buttonForSection(ProtectionCenterSection section) {
        ProtectionCenterButton b = null;
        switch (section) {

            case MONEY_TRACKING:
                b = moneyTrackingButton;
                break;

            case CARD_PROTECTION:
                b = cardProtectionButton;
                break;

            case IDENTITY_PROTECTION:
                b = identityProtectionButton;
                break;
        }
        return b;
    }
}
