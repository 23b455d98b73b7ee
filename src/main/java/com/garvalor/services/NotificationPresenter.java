package com.garvalor.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.garvalor.R;
import com.garvalor.activity.AddCardActivity;
import com.garvalor.activity.DashboardActivity;
import com.garvalor.db.dao.AccountDao;
import com.garvalor.db.model.ItemAndState;
import com.garvalor.net.dto.NotificationDto;
import com.garvalor.net.dto.NotificationType;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Shows and cancels the app's notifications. Each kind uses its NotificationType id as the
 * notification id, so showing one again replaces it; bill due date notifications are also tagged
 * with their account, one per account. Tapping a notification opens DashboardActivity with the
 * type's id (which routes it and tracks the tap), except the card-connecting one, which opens
 * AddCardActivity at the funnel step it carries.
 */
@Singleton
public class NotificationPresenter {

    /**
     * Extra key that carries the Long account id of a bill due date tap. It is public so the
     * receiving activity can read it.
     */
    public static final String BILL_DUE_DATE_ACCOUNT_ID_KEY = "bill_due_date_account_id";

    /**
     * Channel id for every notification on Android O and later. Changing it creates a new channel
     * and leaves the user's settings on the old one.
     */
    static final String CHANNEL_ID = "garvalor";

    private final Context context;
    private final NotificationManager notificationManager;
    private final AccountDao accountDao;

    @Inject
    public NotificationPresenter(Context context, NotificationManager notificationManager, AccountDao accountDao) {
        this.context = context;
        this.notificationManager = notificationManager;
        this.accountDao = accountDao;
    }

    /**
     * While inProgress the notification shows an endless progress bar and can't be swiped away.
     * The extras go to AddCardActivity, which restores the funnel state from them.
     */
    public void showConnectingCardNotification(String title, String text, boolean inProgress, Bundle extras) {
        // SINGLE_TOP lets an AddCardActivity already on top receive these extras through
        // onNewIntent instead of stacking a second instance.
        Intent intent = new Intent(context, AddCardActivity.class)
                .putExtras(extras)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Ongoing and auto-cancel are kept opposite: a running connection stays put, and a
        // finished one goes away when tapped.
        Notification.Builder builder = builder(title, text)
                .setContentIntent(activityIntent(NotificationType.CONNECTING_CARD.getId(), intent))
                .setOngoing(inProgress)
                .setAutoCancel(!inProgress);
        if (inProgress) {
            // Max 0, progress 0 and indeterminate true draw the endless bar; the numbers are
            // ignored.
            builder.setProgress(0, 0, true);
        }
        // Posted untagged, so the next call with a new state replaces this notification in place.
        notify(null, NotificationType.CONNECTING_CARD, builder);
    }

    public void clearConnectCardNotification() {
        // Cancels without a tag, matching how it was posted; a tagged cancel would not match it.
        notificationManager.cancel(NotificationType.CONNECTING_CARD.getId());
    }

    /**
     * Tells that the account's bill is due tomorrow, with the number of its charges still waiting
     * in the inbox.
     */
    public void showBillDueDateNotificationFor(String providerName, long numInbox, Long accountId) {
        // accountId must not be null, because intValue below throws NullPointerException on null.
        String title = context.getString(R.string.bill_due_date_notification_title, providerName);
        // The plural form is chosen from the count narrowed to int, while the long itself fills
        // the format argument.
        String text = context.getResources().getQuantityString(R.plurals.bill_due_date_notification_text,
                (int) numInbox, numInbox);
        // Meta is null here; the account id travels in its own extra instead.
        Intent intent = dashboardIntent(NotificationType.BILL_DUE_DATE, null)
                .putExtra(BILL_DUE_DATE_ACCOUNT_ID_KEY, accountId);
        Notification.Builder builder = builder(title, text)
                .setTicker(title)
                .setNumber((int) numInbox)
                // One pending intent for each account, so each carries its own account id.
                .setContentIntent(activityIntent(accountId.intValue(), intent));
        // Tagged by account id, so each account keeps its own notification under the shared
        // BILL_DUE_DATE id.
        notify(String.valueOf(accountId), NotificationType.BILL_DUE_DATE, builder);
    }

    /**
     * Shows how many enabled items need fixing now, or takes the notification away when none
     * does. "Remind me later" hides it and sets the reminder (BackgroundService).
     */
    public void showItemsNeedFixingNotification() {
        // Queried on every call, so calling again refreshes the shown count.
        List<ItemAndState> itemsThatNeedFixing = accountDao.getEnabledItemsThatNeedFixing();
        if (itemsThatNeedFixing.isEmpty()) {
            // With nothing to fix, the notification is cancelled rather than posted with a zero
            // count.
            cancelItemsNeedFixingNotification();
            return;
        }
        int count = itemsThatNeedFixing.size();
        String title = context.getResources().getQuantityString(R.plurals.items_need_fixing_notification_title, count, count);
        String text = context.getString(R.string.items_need_fixing_notification_text);
        // This is a broadcast rather than an activity, so tapping the action does not open the
        // app.
        Intent remindMeLater = new Intent(context, BackgroundService.AlarmReceiver.class)
                .putExtra(BackgroundService.REMIND_ME_LATER_TAPPED_EXTRA_KEY, true);
        // The type id is the request code. FLAG_UPDATE_CURRENT reuses one PendingIntent for this
        // action across calls.
        PendingIntent remindMeLaterIntent = PendingIntent.getBroadcast(context, NotificationType.ITEMS_NEED_FIXING.getId(),
                remindMeLater, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification.Builder builder = builder(title, text)
                .setTicker(title)
                .setContentIntent(activityIntent(NotificationType.ITEMS_NEED_FIXING.getId(),
                        dashboardIntent(NotificationType.ITEMS_NEED_FIXING, null)));
        // Notification actions exist only from Jelly Bean; older devices show the notification
        // without the button.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            builder.addAction(0, context.getString(R.string.items_need_fixing_remind_me_later), remindMeLaterIntent);
        }
        notify(null, NotificationType.ITEMS_NEED_FIXING, builder);
    }

    public void cancelItemsNeedFixingNotification() {
        notificationManager.cancel(NotificationType.ITEMS_NEED_FIXING.getId());
    }

    /**
     * A notification the server pushed (new or questionable charges, alerts, renewal, credit
     * score), shown as it came; its meta goes back to DashboardActivity for tracking.
     */
    public void showPushNotification(NotificationDto notification) {
        // The type must not be null, because its id is used for the request code, the extra and
        // the notification id.
        NotificationType type = notification.getType();
        Notification.Builder builder = builder(notification.getTitle(), notification.getContentText())
                .setTicker(notification.getTicker())
                .setNumber(notification.getNumber())
                .setContentIntent(activityIntent(type.getId(), dashboardIntent(type, notification.getMeta())));
        // Untagged and keyed by type, so a new push of the same type replaces the one already
        // shown.
        notify(null, type, builder);
    }

    /**
     * The notifications whose tap opens the inbox: new and questionable charges, credit and
     * identity alerts.
     */
    public void cancelInboxNotifications() {
        // These are plain id cancels, which match only untagged notifications;
        // showPushNotification always posts untagged.
        notificationManager.cancel(NotificationType.NEW_CHARGES.getId());
        notificationManager.cancel(NotificationType.QUESTIONABLE_CHARGES.getId());
        notificationManager.cancel(NotificationType.PMID_ALERT.getId());
        notificationManager.cancel(NotificationType.ID_ALERT.getId());
    }

    public void cancelRenewalNotifications() {
        notificationManager.cancel(NotificationType.PMID_EXPIRED_RENEWAL.getId());
        notificationManager.cancel(NotificationType.PMID_EXPIRING_RENEWAL.getId());
    }

    private Notification.Builder builder(String title, String text) {
        Notification.Builder builder;
        // Channels are required from Android O. Creating one that already exists only updates its
        // name, so this runs before every notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.notification_channel_name), NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        // Auto-cancel is the default; the connecting-card notification turns it off while in
        // progress.
        return builder
                .setSmallIcon(R.drawable.ic_stat_notification)
                .setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(true);
    }

    private Intent dashboardIntent(NotificationType type, String meta) {
        // CLEAR_TOP with SINGLE_TOP reuses a running DashboardActivity and drops the activities
        // above it, so the tap arrives through onNewIntent.
        return new Intent(context, DashboardActivity.class)
                .putExtra(DashboardActivity.EXTRA_NOTIFICATION_ID, type.getId())
                .putExtra(DashboardActivity.EXTRA_NOTIFICATION_META, meta)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    private PendingIntent activityIntent(int requestCode, Intent intent) {
        // FLAG_UPDATE_CURRENT overwrites the extras of an existing PendingIntent with the same
        // request code and target, so the latest notification's extras win.
        return PendingIntent.getActivity(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * getNotification is the deprecated alias of build(), which exists only from API 16.
     */
    @SuppressWarnings("deprecation")
    private void notify(String tag, NotificationType type, Notification.Builder builder) {
        // Tag plus id identify a notification. Posting the same pair replaces it, and cancel(id)
        // matches only an untagged one.
        notificationManager.notify(tag, type.getId(), builder.getNotification());
    }
}
