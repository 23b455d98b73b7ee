/*
 * Turns a transaction Category into drawable resource ids. It first maps the category to a base
 * image name, then wraps that name in a size-specific file name pattern. Both id getters go
 * through getCategoryImageName, so each name it returns must match the middle part of the drawable
 * names in both the grey icon set and the top image set. ResourceUtils.getDrawableId resolves the
 * final name to an id.
 */
package com.garvalor.ui;

import com.garvalor.Injector;
import com.garvalor.net.dto.Category;
import com.garvalor.utils.ResourceUtils;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Kept as one shared instance; it holds no state, so every caller gets the same mapping.
 */
@Singleton
public class TxnCategoryResource {

    @Inject
    public TxnCategoryResource() {
        Injector.inject(this);
    }

    /**
     * V3_GROCERIES gives icon_groceries_grey_184x184. A null or unmapped category gives
     * icon_uncategorized_grey_184x184.
     */
    public int getCategoryImageResourceId(final Category category) {
        String categoryImageName = getCategoryImageName(category);
        String name = "icon_" + categoryImageName + "_grey_184x184";
        return ResourceUtils.getDrawableId(name);
    }

    /**
     * Uses the same base name as the icon in a different pattern: V3_TRAVEL gives
     * category_image_travel_720x400.
     */
    public int getTopImageResourceId(final Category category) {
        String categoryImageName = getCategoryImageName(category);
        String name = "category_image_" + categoryImageName + "_720x400";
        return ResourceUtils.getDrawableId(name);
    }

    /**
     * Always returns a non-null name, because both null and every unlisted category end up as
     * uncategorized.
     */
    public String getCategoryImageName(final Category category) {
        String name;

        // Null is handled before the switch, because switching on a null enum throws a
        // NullPointerException.
        if (category == null) {
            name = "uncategorized";
        } else {
            switch (category) {
                case V3_OTHER:
                    name = "other";
                    break;
                case V3_UNCATEGORIZED:
                    name = "uncategorized";
                    break;
                case V3_PETS:
                    name = "pets";
                    break;
                case V3_CREDIT_CARD:
                    name = "credit_card";
                    break;
                case V3_LOANS:
                    name = "loans";
                    break;
                case V3_TAXES_FEES:
                    name = "taxes_and_fees";
                    break;
                case V3_CASH:
                    name = "cash";
                    break;
                case V3_TRANSFERS:
                    name = "transfers";
                    break;
                case V3_INCOMING:
                    name = "incoming";
                    break;
                case V3_EDUCATION:
                    name = "education";
                    break;
                case V3_INSURANCE:
                    name = "insurance";
                    break;
                case V3_HOUSEHOLD:
                    name = "household";
                    break;
                case V3_PERSONAL_CARE:
                    name = "personal_care";
                    break;
                case V3_UTILITIES:
                    name = "utilities_and_telephone";
                    break;
                // Several names differ from their constants: V3_MEDICAL maps to health,
                // V3_TRANSPORT to car_transport, V3_WORK_EXPENSES to expensed and V3_UTILITIES to
                // utilities_and_telephone. Drawable files must follow these strings, not the enum
                // names.
                case V3_MEDICAL:
                    name = "health";
                    break;
                case V3_GIFTS:
                    name = "gifts_and_donations";
                    break;
                case V3_RENT_MORTGAGE:
                    name = "rent_mortgage";
                    break;
                case V3_FUN:
                    name = "fun";
                    break;
                case V3_EATING_OUT:
                    name = "eating_out";
                    break;
                case V3_GROCERIES:
                    name = "groceries";
                    break;
                case V3_TRANSPORT:
                    name = "car_transport";
                    break;
                case V3_TRAVEL:
                    name = "travel";
                    break;
                case V3_CLOTHING:
                    name = "clothing";
                    break;
                case V3_SHOPPING:
                    name = "shopping";
                    break;
                case V3_BUSINESS:
                    name = "business";
                    break;
                case V3_CHILD_EXPENSES:
                    name = "child_expenses";
                    break;
                case V3_ELECTRONICS:
                    name = "electronics";
                    break;
                case V3_WORK_EXPENSES:
                    name = "expensed";
                    break;
                case V3_NIGHTLIFE:
                    name = "nightlife";
                    break;
                case V3_ONLINE_SERVICES:
                    name = "online_services";
                    break;
                // Any constant not listed above, including ones added to Category later, lands
                // here.
                default:
                    name = "uncategorized";
                    break;
            }
        }

        return name;
    }
}
