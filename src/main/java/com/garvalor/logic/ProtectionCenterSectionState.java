package com.garvalor.logic;

/**
 * The light of a protection center section. The lower-cased name is the suffix of the section's
 * ring images (e.g. pc_ring_money_warn).
 */
public enum ProtectionCenterSectionState {
    /**
     * Renaming a constant changes the ring image it maps to, e.g. WARN to warn.
     */
    OFF,
    ON,
    WARN,
    CRITICAL
}
