package com.garvalor.logic;

import com.garvalor.db.dao.SubcategoryDao;
import com.garvalor.events.SubcategoriesChangedEvent;
import com.garvalor.events.TxnsUpdatedEvent;
import com.garvalor.services.BGPicasso;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Keeps the icons of the user's subcategories in Picasso's cache, so lists and the spend ring show
 * them without waiting on the network: at start, after each sync (which saves the subcategories
 * the server has) and whenever the user changes subcategories.
 */
@Singleton
public class PicassoCacheWarmer {

    private final SubcategoryDao subcategoryDao;
    private final BGPicasso picasso;

    @Inject
    public PicassoCacheWarmer(Bus bus, SubcategoryDao subcategoryDao, BGPicasso picasso) {
        this.subcategoryDao = subcategoryDao;
        this.picasso = picasso;
        // Warms once at construction, before registering, so the first pass does not wait on an
        // event.
        warmSubcategoryIcons();
        // Registration comes last, so no handler runs before both fields are set.
        bus.register(this);
    }

    @Subscribe
    public void onTxnsUpdated(TxnsUpdatedEvent event) {
        warmSubcategoryIcons();
    }

    @Subscribe
    public void onSubcategoriesChanged(SubcategoriesChangedEvent event) {
        warmSubcategoryIcons();
    }

    private void warmSubcategoryIcons() {
        for (String icon : subcategoryDao.getUsedIcons()) {
            // Null or empty icon names are skipped and not passed to Picasso.
            if (icon != null && !icon.isEmpty()) {
                picasso.warmIcon(icon);
            }
        }
    }
}
