/*
 * Names three dashboard tabs: MONEY, ME and CREDIT_SCORE.
 */
package com.garvalor.fragments;

public enum DashboardTab {
    MONEY,
    ME,
    CREDIT_SCORE;
}
