package com.garvalor.activity;

import com.garvalor.fragments.ApplyOnceAllDialog;
import com.garvalor.net.dto.Category;

public interface ApplyOnceAllListener {
    /**
     * Called with the dialog's result; applyOnce carries which of the two options the user chose.
     */
    void setCategory(ApplyOnceAllDialog dialog, Category category, Long txnId, Long subcategoryId, boolean applyOnce);

}
