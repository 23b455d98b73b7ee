/*
 * Three notification frequencies for new charges, including turning them off.
 */
package com.garvalor.db.model;

public enum
  NewChargeNotificationSetting {
    OFF,
    DAILY,
    WEEKLY;
}
