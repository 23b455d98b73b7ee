/*
 * Defines what CyberAgentModel needs from one category of monitored data: the in-memory list,
 * display text, server request bodies, local changes applied after a successful request, and the
 * labels and field styles for the screens.
 */
package com.garvalor.model.cyberagent;

import com.garvalor.net.dto.cyber_agent.CSIDCyberDataInfo;
import com.garvalor.ui.idp.EditTextStyle;

import java.util.List;

public interface CyberAgentSource {
    /**
     * Raw list type, because its element type differs between implementations (Strings in the ones
     * shown).
     */
    List getList();

    void setCyberData(CSIDCyberDataInfo cyberData);

    CyberSourceItem getItemAt(int i);

    String getTextForItem(CyberSourceItem item);

    String getApiName();

    void addItem(CyberSourceItem item);

    Object getAddOrDeleteRequestForItem(CyberSourceItem item);

    void deleteItemAt(int i);

    Object getUpdateRequestForItem(CyberSourceItem oldItem, CyberSourceItem newItem);

    void editItemAt(int position, CyberSourceItem newItem);

    boolean isEditable();

    String getDisplayName();

    int getMaxRecords();

    CyberAgentSourceType getType();

    String getTitle();

    String getDesc();

    String getEmptyTitle();

    String getEmptyDesc();

    EditTextStyle getFieldStyle();

    /**
     * May return null, and CyberAgentModel replaces null with an invisible style.
     */
    EditTextStyle getField2Style();

    boolean isEnabled();
}
