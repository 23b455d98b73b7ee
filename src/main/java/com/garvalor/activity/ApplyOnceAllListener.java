package com.garvalor.activity;

import com.garvalor.fragments.ApplyOnceAllDialog;
import com.garvalor.net.dto.Category;

public interface ApplyOnceAllListener {
    /**
     * Called with the dialog's result; applyToAll carries which of the two options the user chose
     * (true for always apply). The ids come in the order the dialog passes them.
     */
    void setCategory(ApplyOnceAllDialog dialog, Category category, Long subcategoryId, Long txnId, boolean applyToAll);

}
