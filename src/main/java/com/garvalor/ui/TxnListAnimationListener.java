/*
 * Callbacks from TxnListView: removed row ids first, then the end of the shrink animation.
 */
package com.garvalor.ui;

import java.util.List;

public interface TxnListAnimationListener {
    void animationPreparedForRemoval(List<Long> itemIdsBeingRemoved);
    void animationEnded();
}
