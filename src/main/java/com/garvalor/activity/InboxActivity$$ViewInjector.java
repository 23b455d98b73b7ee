/*
 * Binds InboxActivity's action-bar views by ID through a Butter Knife Finder lookup on source, and
 * reset clears those view fields again. inject casts each found view to its field type. For the
 * three segment buttons it installs a checked-change listener that forwards only the new checked
 * flag to the matching activity handler.
 */
package com.garvalor.activity;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;

import com.garvalor.R;
import com.garvalor.ui.CenteredRadioImageButton;
import com.garvalor.ui.SegmentedRadioGroup;

public class InboxActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final InboxActivity target, Object source) {
    View view;
    // A required lookup fails with the given description when the ID is absent from source; the
    // string only names the field and method for that message.
    view = finder.findRequiredView(source, R.id.segment_control, "field 'actionBarSegmentGroup'");
    target.actionBarSegmentGroup = (SegmentedRadioGroup) view;
    view = finder.findRequiredView(source, R.id.radio_btn_followup, "field 'followupSegment' and method 'onFollowupButtonClicked'");
    target.followupSegment = (CenteredRadioImageButton) view;
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton p0, boolean p1) {
          // The listener fires on both checking and unchecking, so the target handler also
          // receives false and must ignore it.
          target.onFollowupButtonClicked(p1);
        }
      });
    view = finder.findRequiredView(source, R.id.radio_btn_inbox, "field 'inboxSegment' and method 'onInboxButtonClicked'");
    target.inboxSegment = (CenteredRadioImageButton) view;
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton p0, boolean p1) {
          target.onInboxButtonClicked(p1);
        }
      });
    view = finder.findRequiredView(source, R.id.inbox_up_button, "field 'upButton'");
    target.upButton = (View) view;
    // An optional lookup may yield null, which the activity treats as single-panel mode.
    view = finder.findOptionalView(source, R.id.details_fragment_container);
    target.txnDetailsContainer = (View) view;
    // This segment gets a listener but no field, so reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.radio_btn_all, "method 'onAllButtonClicked'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton p0, boolean p1) {
          target.onAllButtonClicked(p1);
        }
      });
  }

  /**
   * Only the fields are nulled; the listeners installed by inject remain on the views.
   */
  public static void reset(InboxActivity target) {
    target.actionBarSegmentGroup = null;
    target.followupSegment = null;
    target.inboxSegment = null;
    target.upButton = null;
    target.txnDetailsContainer = null;
  }
}
