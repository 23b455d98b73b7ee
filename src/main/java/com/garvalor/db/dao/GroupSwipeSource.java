package com.garvalor.db.dao;

/**
 * enum to indicate where swipe originated from.
 */
public enum GroupSwipeSource {
    /**
     * Each value names one list that a group swipe can start from.
     */
    UNREAD_NEW, UNREAD_FAMILIAR, RECURRING
}
