/*
 * Holds one entry of a monitored data list, with up to two string values and an optional financial
 * account type.
 */
package com.garvalor.model.cyberagent;

import com.garvalor.net.dto.cyber_agent.CSIDFinancialAccountType;

public class CyberSourceItem {
    public String value1;
    public String value2;
    public CSIDFinancialAccountType financialAccountType;

    /**
     * Used by the single-string sources, leaving value2 and financialAccountType null.
     */
    public CyberSourceItem(String value) {
        this.value1 = value;
    }

    public CyberSourceItem(String value1, String value2, CSIDFinancialAccountType financialAccountType) {
        this.value1 = value1;
        this.value2 = value2;
        this.financialAccountType = financialAccountType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CyberSourceItem)) return false;

        CyberSourceItem that = (CyberSourceItem) o;

        if (value1 != null ? !value1.equals(that.value1) : that.value1 != null) return false;
        if (value2 != null ? !value2.equals(that.value2) : that.value2 != null) return false;
        return !(financialAccountType != null ? !financialAccountType.equals(that.financialAccountType) : that.financialAccountType != null);
    }
}
