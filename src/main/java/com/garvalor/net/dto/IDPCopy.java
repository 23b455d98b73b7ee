package com.garvalor.net.dto;

/**
 * Texts the server supplies for the identity protection screens.
 */
public class IDPCopy {
    /**
     * Texts for the BIG plan's section label, selection title and subtitle.
     */
    public String idpSectionHeaderLabelBigPlanName;
    public String planSelectionBigPlanTitle;
    public String planSelectionBigPlanSubtitle;
}
