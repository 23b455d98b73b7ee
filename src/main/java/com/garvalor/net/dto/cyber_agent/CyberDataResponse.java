package com.garvalor.net.dto.cyber_agent;

/**
 * The user's monitored data.
 */
public class CyberDataResponse {
    /**
     * Nothing shown here assigns this field, so it stays null unless reflection-based
     * deserialization fills it.
     */
    private CSIDCyberDataInfo cyberDataInfo;

    public CSIDCyberDataInfo getCyberDataInfo() {
        return cyberDataInfo;
    }
}
