/*
 * Syncs the user's accounts and, once that returns, shows the notification about items that need
 * fixing.
 */
package com.garvalor.services;

import com.garvalor.db.dao.AccountController;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ItemNeedsFixingNotifier {
    private static final Logger log = LoggerFactory.getLogger(ItemNeedsFixingNotifier.class);
    private AccountController accountController;
    private NotificationPresenter notificationPresenter;

    @Inject
    public ItemNeedsFixingNotifier(AccountController accountController, NotificationPresenter notificationPresenter) {
        this.accountController = accountController;
        this.notificationPresenter = notificationPresenter;
    }

    /**
     * An Exception from either call is logged and not rethrown. A failed sync skips the
     * notification, because showItemsNeedFixingNotification runs only after syncAccounts returns.
     */
    public void syncAccountsAndNotifyIssues() {
        try {
            accountController.syncAccounts();
            notificationPresenter.showItemsNeedFixingNotification();
        } catch (Exception ex) {
            log.error("error syncing accounts", ex);
        }
    }
}
