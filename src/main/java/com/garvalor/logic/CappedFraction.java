package com.garvalor.logic;

/**
 * A fraction held between 0 and 1, e.g. the share of the budget spent that the ring shows: a
 * spend over budget shows as a full ring, and an undefined ratio (nothing spent of no budget) as
 * an empty one.
 */
public class CappedFraction {
    public final float fraction;

    public CappedFraction(double fraction) {
        // NaN is checked first because Math.min and Math.max pass it through. For example, 1.4
        // becomes 1 and -0.2 becomes 0.
        this.fraction = Double.isNaN(fraction) ? 0f : (float) Math.max(0, Math.min(1, fraction));
    }
}
