package com.garvalor.net.dto;

/**
 * Texts the server supplies for the credit-bureau membership screens.
 */
public class ExperianCopy {
    /**
     * A text the server leaves out stays null, and its getter returns null.
     */
    private String renewDisclaimer;
    private String annualOfferSaving;
    private String monthlyOfferSaving;
    private String annualPaymentInfo;
    private String monthlyPaymentInfo;
    private String footerCTABody;
    private String idProtectionCTATitle;
    private String idProtectionCTABody;

    public String getRenewDisclaimer() {
        return renewDisclaimer;
    }

    public String getAnnualOfferSaving() {
        return annualOfferSaving;
    }

    public String getMonthlyOfferSaving() {
        return monthlyOfferSaving;
    }

    public String getAnnualPaymentInfo() {
        return annualPaymentInfo;
    }

    public String getMonthlyPaymentInfo() {
        return monthlyPaymentInfo;
    }

    public String getFooterCTABody() {
        return footerCTABody;
    }

    public String getIdProtectionCTATitle() {
        return idProtectionCTATitle;
    }

    public String getIdProtectionCTABody() {
        return idProtectionCTABody;
    }

    /**
     * Only the footer body and the ID protection title can be replaced after the object is built;
     * the other six texts have no setters.
     */
    public void setFooterCTABody(String footerCTABody) {
        this.footerCTABody = footerCTABody;
    }

    public void setIdProtectionCTATitle(String idProtectionCTATitle) {
        this.idProtectionCTATitle = idProtectionCTATitle;
    }
}
