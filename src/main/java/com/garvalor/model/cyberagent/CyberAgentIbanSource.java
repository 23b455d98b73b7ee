/*
 * Supplies the IBAN list for the cyber agent screens. It reads the IBAN strings from the cyber
 * data and masks each for display as four dots plus its last four characters. It also reports the
 * API name, record cap and screen texts that CyberAgentModel passes on. List storage and the
 * server request bodies come from CyberAgentSingleStringSource.
 */
package com.garvalor.model.cyberagent;

import com.garvalor.net.dto.cyber_agent.CSIDCyberDataInfo;
import com.garvalor.ui.idp.EditTextStyle;

import java.util.List;

public class CyberAgentIbanSource extends CyberAgentSingleStringSource {

    /**
     * Shared by every instance, since getFieldStyle returns this same object.
     */
    public static final EditTextStyle EDIT_TEXT_STYLE = new EditTextStyle(0, "IBAN", 145);

    private CyberAgentItemTextStyles itemTextStyles;

    public CyberAgentIbanSource(CyberAgentItemTextStyles itemTextStyles) {
        this.itemTextStyles = itemTextStyles;
    }

    @Override
    protected List<String> getListFromCyberData(CSIDCyberDataInfo cyberData) {
        return cyberData.getIbans();
    }

    @Override
    public String getTextForItem(CyberSourceItem item) {
        // For example "XX00ABCD1234" becomes "•••• 1234". A value of four characters or fewer
        // shows only dots: "AB" gives "••" and "ABCD" gives "••••".
        return itemTextStyles.doStyle4Hidden4Shown(item.value1);
    }

    @Override
    public String getApiName() {
        // Passed to ServerApi as the data category on add, delete and update calls, and recorded
        // under "dark-web-item" in the add and delete tracking events.
        return "iban";
    }

    @Override
    public String getDisplayName() {
        return "IBAN";
    }

    @Override
    public int getMaxRecords() {
        // Matches the figure quoted in getDesc and getEmptyDesc, and reaches callers through
        // CyberAgentModel.getMaxRecords.
        return 10;
    }

    @Override
    public CyberAgentSourceType getType() {
        return CyberAgentSourceType.CYBER_AGENT_IBAN_SOURCE_TYPE;
    }

    @Override
    public String getTitle() {
        return "IBAN";
    }

    @Override
    public String getDesc() {
        return "Add up to 10 IBANs (International Bank Account Number) and we’ll alert you if we detect that any of them has been exposed.";
    }

    @Override
    public String getEmptyTitle() {
        return "You haven’t added any IBANs";
    }

    @Override
    public String getEmptyDesc() {
        return "Add up to 10 IBANs (International Bank Account Number) and and get alerted if we detect that any of them has been exposed.";
    }

    @Override
    public EditTextStyle getFieldStyle() {
        return EDIT_TEXT_STYLE;
    }

}
