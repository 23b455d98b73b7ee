/*
 * Notified when a whole section is swiped through its header row.
 */
package com.garvalor.ui;

import com.garvalor.db.model.Transaction;

import java.util.List;

public interface TxnListSectionActionListener {
    void txnSectionChecked(int sectionPosition, List<Transaction> allSectionItems);
}
