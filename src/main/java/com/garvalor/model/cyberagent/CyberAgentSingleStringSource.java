/*
 * Base for sources whose items are plain strings. It keeps the list taken from the cyber data and
 * wraps entries in CyberSourceItem objects using only value1. It builds the add, delete and update
 * request bodies from value1 alone, while subclasses choose which list to read and supply all
 * display details.
 */
package com.garvalor.model.cyberagent;

import com.garvalor.net.dto.cyber_agent.CSIDCyberDataInfo;
import com.garvalor.net.dto.cyber_agent.CyberDataListAddOrDeleteRequest;
import com.garvalor.net.dto.cyber_agent.CyberDataListUpdateRequest;
import com.garvalor.ui.idp.EditTextStyle;

import java.util.List;

public abstract class CyberAgentSingleStringSource implements CyberAgentSource {
    /**
     * Null until setCyberData runs, so getItemAt and the three mutators need it set first.
     */
    private List<String> items;

    @Override
    public List getList() {
        return items;
    }

    @Override
    public void setCyberData(CSIDCyberDataInfo cyberData) {
        // Stores whatever list the subclass returns. addItem, deleteItemAt and editItemAt then
        // change it in place, so it must be mutable.
        items = getListFromCyberData(cyberData);
    }

    @Override
    public CyberSourceItem getItemAt(int position) {
        return new CyberSourceItem(items.get(position));
    }

    @Override
    public void addItem(CyberSourceItem item) {
        items.add(item.value1);
    }

    @Override
    public Object getAddOrDeleteRequestForItem(CyberSourceItem item) {
        return new CyberDataListAddOrDeleteRequest(item.value1);
    }

    @Override
    public void deleteItemAt(int position) {
        items.remove(position);
    }

    @Override
    public Object getUpdateRequestForItem(CyberSourceItem oldItem, CyberSourceItem newItem) {
        return new CyberDataListUpdateRequest(oldItem.value1, newItem.value1);
    }

    @Override
    public void editItemAt(int position, CyberSourceItem newItem) {
        items.set(position, newItem.value1);
    }

    @Override
    public boolean isEditable() {
        return true;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public EditTextStyle getField2Style() {
        return null;
    }



    protected abstract List<String> getListFromCyberData(CSIDCyberDataInfo cyberData);

}
