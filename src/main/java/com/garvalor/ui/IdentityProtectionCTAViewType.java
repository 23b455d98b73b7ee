/*
 * Six constants with no fields or behavior, told apart only by identity.
 */
package com.garvalor.ui;

public enum IdentityProtectionCTAViewType {
    LoginPMID,
    PMIDActive,
    PMIDExpiring,
    PMIDExpired,
    PMIDCanceled,
    PMIDRhinoBoot
}
