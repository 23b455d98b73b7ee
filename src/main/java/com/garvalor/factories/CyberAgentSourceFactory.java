/*
 * Maps a CyberAgentSourceType enum value to a new concrete CyberAgentSource, the object passed to
 * CyberAgentModelFactory when a model is built.
 */
package com.garvalor.factories;

import com.garvalor.model.cyberagent.CyberAgentDriversLicenseSource;
import com.garvalor.model.cyberagent.CyberAgentEmailSource;
import com.garvalor.model.cyberagent.CyberAgentFinancialAccountSource;
import com.garvalor.model.cyberagent.CyberAgentIbanSource;
import com.garvalor.model.cyberagent.CyberAgentItemTextStyles;
import com.garvalor.model.cyberagent.CyberAgentMedicalSource;
import com.garvalor.model.cyberagent.CyberAgentPassportSource;
import com.garvalor.model.cyberagent.CyberAgentPhoneSource;
import com.garvalor.model.cyberagent.CyberAgentSource;
import com.garvalor.model.cyberagent.CyberAgentSourceType;
import com.garvalor.model.cyberagent.CyberAgentSsnSource;

import javax.inject.Inject;

public class CyberAgentSourceFactory {

    @Inject
    public CyberAgentSourceFactory() {
    }

    /**
     * Returns a new source each call. The result is null when srcType matches none of the listed
     * cases.
     */
    public CyberAgentSource createSource(CyberAgentSourceType srcType) {
        CyberAgentSource source = null;
        // One style object is made per call and shared by the five source types whose constructors
        // take it. The email, phone and SSN sources are built without it.
        final CyberAgentItemTextStyles commonTextLabels = new CyberAgentItemTextStyles();

        // Switching on a null enum throws NullPointerException before any case is checked. With no
        // default branch, an unlisted constant falls through and source stays null.
        switch (srcType) {
            case CYBER_AGENT_DRIVERS_LICENSE_SOURCE_TYPE:
                source = new CyberAgentDriversLicenseSource(commonTextLabels);
                break;
            case CYBER_AGENT_EMAIL_SOURCE_TYPE:
                source = new CyberAgentEmailSource();
                break;
            case CYBER_AGENT_FINANCIAL_ACCOUNT_SOURCE_TYPE:
                source = new CyberAgentFinancialAccountSource(commonTextLabels);
                break;
            case CYBER_AGENT_IBAN_SOURCE_TYPE:
                source = new CyberAgentIbanSource(commonTextLabels);
                break;
            case CYBER_AGENT_MEDICAL_SOURCE_TYPE:
                source = new CyberAgentMedicalSource(commonTextLabels);
                break;
            case CYBER_AGENT_PASSPORT_SOURCE_TYPE:
                source = new CyberAgentPassportSource(commonTextLabels);
                break;
            case CYBER_AGENT_PHONE_SOURCE_TYPE:
                source = new CyberAgentPhoneSource();
                break;
            case CYBER_AGENT_SSN_SOURCE_TYPE:
                source = new CyberAgentSsnSource();
                break;
        }

        return source;
    }
}
