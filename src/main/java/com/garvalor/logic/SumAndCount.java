package com.garvalor.logic;

/**
 * A running total of amounts and how many went into it; callers add to both fields as they go.
 */
public class SumAndCount {
    public double sum;
    public int count;

    /**
     * Nothing ties count to sum; callers keep the two in step.
     */
    public SumAndCount(double sum, int count) {
        this.sum = sum;
        this.count = count;
    }
}
