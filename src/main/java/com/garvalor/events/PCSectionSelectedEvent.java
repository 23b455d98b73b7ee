/*
 * Event carrying a single ProtectionCenterSection value; without an equals override, two events
 * compare by identity only.
 */
package com.garvalor.events;

import com.garvalor.logic.ProtectionCenterSection;

public class PCSectionSelectedEvent {                                       /** pure dto */
    private ProtectionCenterSection section;

    public PCSectionSelectedEvent(ProtectionCenterSection section) {
        this.section = section;
    }

    public ProtectionCenterSection getSection() {
        return section;
    }
}
