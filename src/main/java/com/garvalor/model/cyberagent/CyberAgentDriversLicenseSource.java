/*
 * Cyber-agent source for at most one driver's license, made of a state and a number. A single
 * CyberAgentDriversLicense object holds the current values, and driversLicenseList is either empty
 * or holds that same object, so the list's length shows whether a license is recorded. Data
 * arrives from the server through setCyberData, or from the user through addItem, editItemAt and
 * deleteItemAt. The request methods build the payload for the driver_license API.
 */
package com.garvalor.model.cyberagent;

import com.garvalor.net.dto.cyber_agent.CSIDCyberDataInfo;
import com.garvalor.net.dto.cyber_agent.CyberDataDriverLicenseUpdateRequest;
import com.garvalor.ui.idp.EditTextStyle;
import com.garvalor.utils.Strings;

import java.util.ArrayList;
import java.util.List;

public class CyberAgentDriversLicenseSource implements CyberAgentSource {
    public static final EditTextStyle STATE_FIELD_STYLE = new EditTextStyle(0, "State", 145, true);
    public static final EditTextStyle NUMBER_FIELD_STYLE = new EditTextStyle(0, "License number", 145);

    /**
     * Shared by every method and stored in the list by reference, so edits made in place show
     * through the list.
     */
    private CyberAgentDriversLicense driversLicense = new CyberAgentDriversLicense();
    private List<CyberAgentDriversLicense> driversLicenseList = new ArrayList<>();
    private CyberAgentItemTextStyles itemTextStyles;

    public CyberAgentDriversLicenseSource(CyberAgentItemTextStyles itemTextStyles) {
        this.itemTextStyles = itemTextStyles;
    }

    public List getList() {
        return this.driversLicenseList;
    }

    /**
     * The license joins the list only when both state and number are non-empty. Otherwise the
     * fields are still set, but the list is left as it was.
     */
    public void setCyberData(CSIDCyberDataInfo cyberData) {
        this.driversLicense.setState(cyberData.getDriverLicenseState());
        this.driversLicense.setNumber(cyberData.getDriverLicenseNumber());
        if (!Strings.isNullOrEmpty(this.driversLicense.getState()) && !Strings.isNullOrEmpty(this.driversLicense.getNumber())) {
            this.driversLicenseList.add(this.driversLicense);
        }
    }

    /**
     * position is not used: with one record allowed, the item always mirrors the single license.
     */
    public CyberSourceItem getItemAt(int position) {
        return new CyberSourceItem(this.driversLicense.getState(), this.driversLicense.getNumber(), null);
    }

    /**
     * Shows the state as plain text, followed by the number run through doStyle4Hidden2Shown.
     */
    public String getTextForItem(CyberSourceItem item) {
        return item.value1 + " " + this.itemTextStyles.doStyle4Hidden2Shown(item.value2);
    }

    /**
     * Clearing before adding keeps the list at one entry even when a license was already present.
     */
    public void addItem(CyberSourceItem item) {
        this.driversLicense.setState(item.value1);
        this.driversLicense.setNumber(item.value2);
        this.driversLicenseList.clear();
        this.driversLicenseList.add(this.driversLicense);
    }

    public Object getAddOrDeleteRequestForItem(CyberSourceItem item) {
        return new CyberDataDriverLicenseUpdateRequest(item.value1, item.value2);
    }

    public String getApiName() {
        return "driver_license";
    }

    /**
     * Blanks both fields as well as emptying the list, so later reads of the object return empty
     * strings.
     */
    public void deleteItemAt(int position) {
        this.driversLicense.setNumber("");
        this.driversLicense.setState("");
        this.driversLicenseList.clear();
    }

    /**
     * Only the new values are sent; with a single license the old item is not needed.
     */
    public Object getUpdateRequestForItem(CyberSourceItem oldItem, CyberSourceItem newItem) {
        return new CyberDataDriverLicenseUpdateRequest(newItem.value1, newItem.value2);
    }

    public void editItemAt(int position, CyberSourceItem newItem) {
        this.driversLicense.setState(newItem.value1);
        this.driversLicense.setNumber(newItem.value2);
    }

    public boolean isEditable() {
        return true;
    }

    public String getDisplayName() {
        return "driver's license info";
    }

    public int getMaxRecords() {
        return 1;
    }

    public CyberAgentSourceType getType() {
        return CyberAgentSourceType.CYBER_AGENT_DRIVERS_LICENSE_SOURCE_TYPE;
    }

    public String getTitle() {
        return "Driver's license";
    }

    public String getDesc() {
        return "We’ll alert you if we detect that your driver’s license number has been exposed.";
    }

    public String getEmptyTitle() {
        return "You haven’t added your\ndriver's license info";
    }

    public String getEmptyDesc() {
        return "Add your driver’s license and we’ll alert you if we detect that your driver’s license number has been exposed.";
    }

    public EditTextStyle getFieldStyle() {
        return STATE_FIELD_STYLE;
    }

    public EditTextStyle getField2Style() {
        return NUMBER_FIELD_STYLE;
    }

    public boolean isEnabled() {
        return true;
    }
}
