/*
 * Callback that receives each fetched item together with its state.
 */
package com.garvalor.services;

import com.garvalor.net.dto.ItemState;
import com.garvalor.net.dto.YodleeItemDto;

public interface ItemStatusListener {
    void updatedStatus(ItemState status, YodleeItemDto item);
}
