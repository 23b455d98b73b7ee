package com.garvalor.adapters;

import android.content.Context;

import com.garvalor.R;
import com.garvalor.db.model.YodleeAccount;
import com.garvalor.ui.BoidemSectionizer;

/**
 * The accounts panel's list: the accounts of BoidemAdapter under one header per provider type.
 * The header layout must hold a TextView with id section_header_title.
 */
public class BoidemSectionAdapter extends SimpleSectionAdapter<YodleeAccount> {

    public BoidemSectionAdapter(Context context, BoidemAdapter boidemAdapter, int sectionHeaderLayoutId,
                                BoidemSectionizer sectionizer) {
        // Only the header layout varies; the title view id is fixed, and the sectionizer alone
        // decides the grouping.
        super(context, boidemAdapter, sectionHeaderLayoutId, R.id.section_header_title, sectionizer);
    }
}
