/*
 * Lets callers ask an implementer for the position of its current card.
 */
package com.garvalor.activity;

public interface CurrentCardProvider {
    int getCurrentCardPosition();
}
