/*
 * Presents a fixed, read-only Social Security number entry. The list holds one masked placeholder,
 * incoming cyber data is ignored, and the add, delete and edit methods do nothing. isEditable and
 * isEnabled report false. The API name and both request builders return null, so this source
 * offers no request data for the model's server calls.
 */
package com.garvalor.model.cyberagent;

import com.garvalor.net.dto.cyber_agent.CSIDCyberDataInfo;
import com.garvalor.ui.idp.EditTextStyle;
import com.garvalor.utils.guava.Lists;

import java.util.List;

public class CyberAgentSsnSource implements CyberAgentSource {

    /**
     * Only the mask is stored, with no real number kept here. This class never removes it, which
     * matches the cap of one reported by getMaxRecords.
     */
    private List<String> list = Lists.newArrayList("••• •• ••••");

    @Override
    public List getList() {
        return list;
    }

    @Override
    public void setCyberData(CSIDCyberDataInfo cyberData) {
        // do nothing
    }

    @Override
    public CyberSourceItem getItemAt(int position) {
        return new CyberSourceItem(list.get(position));
    }

    @Override
    public String getTextForItem(CyberSourceItem item) {
        // Produces two lines of text: the mask on the first and the protection note on the second.
        return item.value1 + "\nhidden for your protection";
    }

    @Override
    public void addItem(CyberSourceItem item) {
        // do nothing
    }

    @Override
    public Object getAddOrDeleteRequestForItem(CyberSourceItem item) {
        return null;
    }

    @Override
    public String getApiName() {
        return null;
    }

    @Override
    public void deleteItemAt(int position) {
        // do nothing
    }

    @Override
    public Object getUpdateRequestForItem(CyberSourceItem oldItem, CyberSourceItem newItem) {
        return null;
    }

    @Override
    public void editItemAt(int position, CyberSourceItem newItem) {
        // do nothing
    }

    @Override
    public boolean isEditable() {
        return false;
    }

    @Override
    public String getDisplayName() {
        return "social Security number";
    }

    @Override
    public int getMaxRecords() {
        return 1;
    }

    @Override
    public CyberAgentSourceType getType() {
        return CyberAgentSourceType.CYBER_AGENT_SSN_SOURCE_TYPE;
    }

    @Override
    public String getTitle() {
        return "Social Security number";
    }

    @Override
    public String getDesc() {
        return "We’ll alert you if we detect that your Social Security number has been exposed.";
    }

    @Override
    public String getEmptyTitle() {
        // No empty-state text is provided, since this class never removes its single placeholder
        // entry.
        return "";
    }

    @Override
    public String getEmptyDesc() {
        return "";
    }

    @Override
    public EditTextStyle getFieldStyle() {
        // Null, matching isEditable false. CyberAgentModel swaps a null second style for an
        // invisible one but passes this first style through as null.
        return null;
    }

    @Override
    public EditTextStyle getField2Style() {
        return null;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }
}
