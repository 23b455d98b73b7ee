package com.garvalor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.garvalor.R;
import com.garvalor.activity.InboxActivity;
import com.garvalor.events.ActiveAccountChangedEvent;
import com.garvalor.events.IdAlertsUpdated;
import com.garvalor.events.TxnStatsUpdatedDueToDataChangeEvent;
import com.garvalor.model.IdAlertsCounter;
import com.garvalor.net.Tracker;
import com.garvalor.net.TrackingEvent;
import com.garvalor.preferences.ActiveAccountModel;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

/**
 * The dashboard's inbox button with a badge counting the active account's inbox charges plus the
 * identity alerts waiting in the inbox. It opens the inbox on the alerts tab when alerts wait and
 * on the charges tab otherwise.
 */
public class InboxDashboardButtonFragment extends BGBaseFragment {

    static final String BADGE_TYPE_NEW_CHARGES = "new-charges";
    static final String BADGE_TYPE_ID_ALERTS = "new-suspicious-id-alerts";

    @Inject InboxBadgeModel inboxBadgeModel;
    @Inject IdAlertsCounter idAlertsCounter;
    @Inject ActiveAccountModel activeAccount;
    @Inject Tracker tracker;

    @InjectView(R.id.inbox_badge) TextView badge;

    /**
     * The count last shown, so that the badge is tracked only when its number changes.
     */
    private long displayedCount = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_inbox_dashboard_button, container, false);
        ButterKnife.inject(this, view);
        // Reset with each new view, so the first count shown on it is tracked even when unchanged.
        displayedCount = 0;
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateBadge();
    }

    @Subscribe
    public void txnStatsUpdated(TxnStatsUpdatedDueToDataChangeEvent event) {
        updateBadge();
    }

    @Subscribe
    public void idAlertsUpdated(IdAlertsUpdated event) {
        updateBadge();
    }

    @Subscribe
    public void activeAccountChanged(ActiveAccountChangedEvent event) {
        updateBadge();
    }

    private void updateBadge() {
        long count = inboxBadgeModel.getInboxCount(activeAccount.getId());
        if (count > 0) {
            badge.setText(Long.toString(count));
            badge.setVisibility(View.VISIBLE);
            // Tracked only on a change, so the same count shown again on resume or after an event
            // is not reported twice.
            if (count != displayedCount) {
                tracker.trackDashboardInboxBadgeDisplayed(getBadgeType(), count);
            }
        } else {
            // INVISIBLE rather than GONE, so the badge keeps its space and the button does not
            // shift.
            badge.setVisibility(View.INVISIBLE);
        }
        // Stored even when zero, so a count that drops to zero and comes back is tracked again; 3,
        // then 0, then 3 tracks twice.
        displayedCount = count;
    }

    private boolean hasIdAlerts() {
        return idAlertsCounter.numberOfAlertsInInbox() > 0;
    }

    private String getBadgeType() {
        // Any waiting alert makes the whole badge an alert badge, even when charges make up most
        // of its count.
        return hasIdAlerts() ? BADGE_TYPE_ID_ALERTS : BADGE_TYPE_NEW_CHARGES;
    }

    @OnClick(R.id.inbox_button)
    public void inboxClicked() {
        // The count is read again rather than taken from displayedCount, so it matches the data at
        // the moment of the tap.
        tracker.trackDashboardInboxTappedFromInboxButton(getBadgeType(), inboxBadgeModel.getInboxCount(activeAccount.getId()));
        if (hasIdAlerts()) {
            tracker.recordEvent(TrackingEvent.INBOX_TAPPED_WHEN_HAVE_ALERTS);
            startActivity(InboxActivity.newInstanceWithIDAlertsTabSelected(getActivity()));
        } else {
            startActivity(InboxActivity.newInstanceWithTxnsTabSelected(getActivity()));
        }
    }
}
