/*
 * Supplies the medical account number list for the cyber agent screens. It reads the numbers from
 * the cyber data and masks each as four dots plus its last two characters. It reports the API name
 * "medical_id", a cap of ten records and the screen texts that CyberAgentModel passes on. List
 * storage and server request bodies come from CyberAgentSingleStringSource.
 */
package com.garvalor.model.cyberagent;

import com.garvalor.net.dto.cyber_agent.CSIDCyberDataInfo;
import com.garvalor.ui.idp.EditTextStyle;

import java.util.List;

public class CyberAgentMedicalSource extends CyberAgentSingleStringSource {

    public static final EditTextStyle EDIT_TEXT_STYLE = new EditTextStyle(0, "Medical account number", 145);

    private CyberAgentItemTextStyles itemTextStyles;

    public CyberAgentMedicalSource(CyberAgentItemTextStyles itemTextStyles) {
        this.itemTextStyles = itemTextStyles;
    }


    @Override
    protected List<String> getListFromCyberData(CSIDCyberDataInfo cyberData) {
        return cyberData.getMedicalIds();
    }


    @Override
    public String getTextForItem(CyberSourceItem item) {
        // Only two trailing characters are shown: "MED98765" becomes "•••• 65". A three-character
        // value such as "M12" shows only as "•••".
        return itemTextStyles.doStyle4Hidden2Shown(item.value1);
    }

    @Override
    public String getApiName() {
        return "medical_id";
    }

    @Override
    public String getDisplayName() {
        return "medical account number";
    }

    @Override
    public int getMaxRecords() {
        // Matches the number quoted in getDesc and getEmptyDesc, and is reported to callers
        // through CyberAgentModel.getMaxRecords.
        return 10;
    }

    @Override
    public CyberAgentSourceType getType() {
        return CyberAgentSourceType.CYBER_AGENT_MEDICAL_SOURCE_TYPE;
    }

    @Override
    public String getTitle() {
        return "Medical account number";
    }

    @Override
    public String getDesc() {
        return "Add up to 10 medical accounts and we’ll alert you if we detect that any of them has been exposed.";
    }

    @Override
    public String getEmptyTitle() {
        return "You haven’t added any\nmedical account numbers";
    }

    @Override
    public String getEmptyDesc() {
        return "Add up to 10 medical accounts and we’ll alert you if we detect that any of them has been exposed.";
    }

    @Override
    public EditTextStyle getFieldStyle() {
        return EDIT_TEXT_STYLE;
    }

}
