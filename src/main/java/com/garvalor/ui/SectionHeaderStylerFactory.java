package com.garvalor.ui;

import android.view.View;

import javax.inject.Inject;

/**
 * Hands out a styler for a section header row of a transaction list, as TxnRowStylerFactory does
 * for transaction rows.
 */
public class SectionHeaderStylerFactory {

    @Inject
    public SectionHeaderStylerFactory() {
    }

    /**
     * Each call makes a new styler. A null view throws IllegalArgumentException.
     */
    public SectionHeaderStyler newInstance(View sectionHeaderView) {
        return new SectionHeaderStyler(sectionHeaderView);
    }
}
