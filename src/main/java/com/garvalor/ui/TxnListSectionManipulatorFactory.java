/*
 * Injectable factory that lets TxnListView build a section manipulator bound to itself.
 */
package com.garvalor.ui;

import javax.inject.Inject;

public class TxnListSectionManipulatorFactory {
    @Inject
    public TxnListSectionManipulatorFactory() { }

    public TxnListSectionManipulator create(final TxnListView txnListView) {
        return new TxnListSectionManipulator(txnListView);
    }
}
