/*
 * Enum of three constants, each paired with a fixed lowercase label string that getActionName
 * returns.
 */
package com.garvalor.events;

public enum SetCategoryActionType {                 /** pure dto */
    FROM_RECENT("recent"),
    FROM_SUBCATEGORY_LIST("subcategory"),
    FROM_ALL_LIST("all");

    private String actionName;

    private SetCategoryActionType(String actionName) {
        this.actionName = actionName;
    }

    public String getActionName() {
        return actionName;
    }
}
