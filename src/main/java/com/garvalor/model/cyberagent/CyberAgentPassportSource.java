/*
 * Supplies the passport number list for the cyber agent screens. It reads the numbers from the
 * cyber data and masks each as four dots plus its last two characters. It reports the API name
 * "passport", a cap of five records and the screen texts that CyberAgentModel passes on. List
 * storage and server request bodies come from CyberAgentSingleStringSource.
 */
package com.garvalor.model.cyberagent;

import com.garvalor.net.dto.cyber_agent.CSIDCyberDataInfo;
import com.garvalor.ui.idp.EditTextStyle;

import java.util.List;

public class CyberAgentPassportSource extends CyberAgentSingleStringSource {

    public static final EditTextStyle EDIT_TEXT_STYLE = new EditTextStyle(0, "Passport number", 145);

    private CyberAgentItemTextStyles itemTextStyles;

    public CyberAgentPassportSource(CyberAgentItemTextStyles itemTextStyles) {
        this.itemTextStyles = itemTextStyles;
    }


    @Override
    protected List<String> getListFromCyberData(CSIDCyberDataInfo cyberData) {
        return cyberData.getPassports();
    }

    @Override
    public String getTextForItem(CyberSourceItem item) {
        // "X1234567" is shown as "•••• 67", while a value of four characters or fewer shows only
        // dots.
        return itemTextStyles.doStyle4Hidden2Shown(item.value1);
    }

    @Override
    public String getApiName() {
        return "passport";
    }

    @Override
    public String getDisplayName() {
        return "passport number";
    }

    @Override
    public int getMaxRecords() {
        // Lower than the ten used by the other list sources here, and the same figure is quoted in
        // getDesc and getEmptyDesc.
        return 5;
    }

    @Override
    public CyberAgentSourceType getType() {
        return CyberAgentSourceType.CYBER_AGENT_PASSPORT_SOURCE_TYPE;
    }

    @Override
    public String getTitle() {
        return "Passports";
    }

    @Override
    public String getDesc() {
        return "Add up to 5 passport numbers and we’ll alert you if we detect that any of them has been exposed.";
    }

    @Override
    public String getEmptyTitle() {
        return "You haven’t added any\npassport numbers";
    }

    @Override
    public String getEmptyDesc() {
        return "Add up to 5 passport numbers and we’ll alert you if we detect that any of them has been exposed.";
    }

    @Override
    public EditTextStyle getFieldStyle() {
        return EDIT_TEXT_STYLE;
    }

}
