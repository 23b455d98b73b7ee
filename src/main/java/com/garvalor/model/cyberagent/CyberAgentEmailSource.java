/*
 * Cyber-agent source for up to 10 email addresses. It supplies the email-specific parts to
 * CyberAgentSingleStringSource: where the list comes from in the server data, the API name, the
 * display texts and the input field style.
 */
package com.garvalor.model.cyberagent;

import com.garvalor.net.dto.cyber_agent.CSIDCyberDataInfo;
import com.garvalor.ui.idp.EditTextStyle;

import java.util.List;

public class CyberAgentEmailSource extends CyberAgentSingleStringSource {
    public static final EditTextStyle EDIT_TEXT_STYLE = new EditTextStyle(0, "Email address", 33);

    protected List<String> getListFromCyberData(CSIDCyberDataInfo cyberData) {
        return cyberData.getEmails();
    }

    /**
     * Addresses are shown exactly as stored, without passing through any text style.
     */
    public String getTextForItem(CyberSourceItem item) {
        return item.value1;
    }

    public String getApiName() {
        return "email_address";
    }

    public String getDisplayName() {
        return "email address";
    }

    /**
     * Matches the limit of 10 stated in getDesc and getEmptyDesc.
     */
    public int getMaxRecords() {
        return 10;
    }

    public CyberAgentSourceType getType() {
        return CyberAgentSourceType.CYBER_AGENT_EMAIL_SOURCE_TYPE;
    }

    public String getTitle() {
        return "Email addresses";
    }

    public String getDesc() {
        return "Add up to 10 email addresses and we’ll alert you if we detect that any of them has been exposed.";
    }

    public String getEmptyTitle() {
        return "You haven’t added any\nemail addresses";
    }

    public String getEmptyDesc() {
        return "Add up to 10 email addresses and we’ll alert you if we detect that any of them has been exposed.";
    }

    public EditTextStyle getFieldStyle() {
        return EDIT_TEXT_STYLE;
    }
}
