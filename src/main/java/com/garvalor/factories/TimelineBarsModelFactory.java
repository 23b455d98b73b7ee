/*
 * Injectable factory that builds a TimelineBarsModel from an oldest transaction date and a
 * selected category, so callers need not call its constructor directly.
 */
package com.garvalor.factories;

import com.garvalor.logic.TimelineBarsModel;
import com.garvalor.model.CategoryOrSubcategory;

import javax.inject.Inject;

import org.joda.time.DateTime;

public class TimelineBarsModelFactory {

    @Inject
    public TimelineBarsModelFactory() {
    }

    public TimelineBarsModel create(DateTime oldestTxnDate, CategoryOrSubcategory selectedCategory) {
        return new TimelineBarsModel(oldestTxnDate, selectedCategory);
    }
}
