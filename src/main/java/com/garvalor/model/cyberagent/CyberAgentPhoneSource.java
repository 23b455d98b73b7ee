/*
 * Supplies the phone number list for the cyber agent screens. It reads the numbers from the cyber
 * data and shows them in full, hyphenated when their length allows. It reports the API name
 * "telephone", a cap of ten records and the screen texts. Unlike the other single-string sources,
 * it keeps no text-styles helper. List storage and server request bodies come from
 * CyberAgentSingleStringSource.
 */
package com.garvalor.model.cyberagent;

import com.garvalor.net.dto.cyber_agent.CSIDCyberDataInfo;
import com.garvalor.ui.idp.EditTextStyle;

import java.util.List;

public class CyberAgentPhoneSource extends CyberAgentSingleStringSource {

    public static final EditTextStyle EDIT_TEXT_STYLE =
            new EditTextStyle(0, "Phone number", 2);

    @Override
    protected List<String> getListFromCyberData(CSIDCyberDataInfo cyberData) {
        return cyberData.getTelephones();
    }

    @Override
    public String getTextForItem(CyberSourceItem item) {
        String number = item.value1;

        // Only lengths 10 to 12 are split into a 3-3-rest pattern. "5551234567" becomes
        // "555-123-4567", and a 12-character value keeps six characters in its last group. Other
        // lengths are returned unchanged, and value1 must be non-null.
        if (number.length() >= 10 && number.length() <= 12) {
            number = String.format("%s-%s-%s", number.substring(0, 3), number.substring(3, 6), number.substring(6));
        }

        return number;
    }

    @Override
    public String getApiName() {
        return "telephone";
    }

    @Override
    public String getDisplayName() {
        return "phone number";
    }

    @Override
    public int getMaxRecords() {
        return 10;
    }

    @Override
    public CyberAgentSourceType getType() {
        return CyberAgentSourceType.CYBER_AGENT_PHONE_SOURCE_TYPE;
    }

    @Override
    public String getTitle() {
        return "Phone numbers";
    }

    @Override
    public String getDesc() {
        return "Add up to 10 phone numbers and we’ll alert you if we detect that any of them has been exposed.";
    }

    @Override
    public String getEmptyTitle() {
        return "You haven’t added any\nphone numbers";
    }

    @Override
    public String getEmptyDesc() {
        return "Add up to 10 phone numbers and we’ll alert you if we detect that any of them has been exposed.";
    }

    @Override
    public EditTextStyle getFieldStyle() {
        return EDIT_TEXT_STYLE;
    }
}
