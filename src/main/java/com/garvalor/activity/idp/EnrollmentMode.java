/*
 * Selects premium or free enrollment; EnrollmentActivity uses Premium when none is given.
 */
package com.garvalor.activity.idp;

public enum EnrollmentMode {
    Premium,
    Free
}
