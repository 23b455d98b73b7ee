package com.garvalor.adapters;

import android.content.Context;

import com.garvalor.R;
import com.garvalor.db.model.Transaction;
import com.garvalor.net.dto.TransactionSection;

import javax.inject.Inject;

/**
 * Groups the inbox's transactions by their section (important, new, familiar...); the title names
 * the section and counts its charges, e.g. "New charges (3)".
 */
public class InboxTxnSectionizer implements Sectionizer<Transaction> {

    private final Context context;

    @Inject
    public InboxTxnSectionizer(Context context) {
        this.context = context;
    }

    @Override
    public String getSectionKeyForItem(Transaction txn) {
        TransactionSection section = txn.getSection();
        // The enum name is the key, so getSectionTitle can turn it back with valueOf.
        return section == null ? null : section.name();
    }

    @Override
    public String getSectionTitle(String sectionKey, int numberOfItems) {
        // valueOf throws for a null key or one that is not a TransactionSection name, so titles
        // may be asked only for keys this class produced.
        return context.getString(R.string.inbox_section_title_format,
                context.getString(getSectionNameId(TransactionSection.valueOf(sectionKey))), numberOfItems);
    }

    private int getSectionNameId(TransactionSection section) {
        switch (section) {
            case IMPORTANT:
                return R.string.inbox_section_important;
            case FOLLOWUP:
                return R.string.inbox_section_followup;
            case UNREAD_NEW:
                return R.string.inbox_section_unread_new;
            case READ:
                return R.string.inbox_section_read;
            case PENDING:
                return R.string.inbox_section_pending;
            // Any section not listed above also gets the familiar title.
            case UNREAD_FAMILIAR:
            default:
                return R.string.inbox_section_unread_familiar;
        }
    }
}
