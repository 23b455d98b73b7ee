/*
 * Holds one int that is set at construction and read only through getValue.
 */
package com.normezo.sdk;

final class IntHolder
{
    private int value;

    IntHolder(int value)
    {
        this.value = value;
    }

    int getValue()
    {
        return value;
    }
}
