/*
 * Cyber-agent source for up to 20 financial accounts, each with a type, an account number and an
 * optional routing number. setCyberData takes the account list from the server data, and the
 * position-based methods then read and change that list directly. A CyberSourceItem maps to an
 * account with value1 as the number, value2 as the routing number and financialAccountType as the
 * type. createAccountFromItem does this mapping for every add, update and edit.
 */
package com.garvalor.model.cyberagent;

import com.garvalor.net.dto.cyber_agent.CSIDCyberDataInfo;
import com.garvalor.net.dto.cyber_agent.CSIDFinancialAccount;
import com.garvalor.net.dto.cyber_agent.CSIDFinancialAccountType;
import com.garvalor.net.dto.cyber_agent.CyberDataFinancialAccountAddOrDeleteRequest;
import com.garvalor.net.dto.cyber_agent.CyberDataFinancialAccountUpdateRequest;
import com.garvalor.ui.idp.EditTextStyle;
import com.garvalor.utils.Strings;

import java.util.List;

public class CyberAgentFinancialAccountSource implements CyberAgentSource {
    public static final EditTextStyle ACCOUNT_NUMBER_FIELD_STYLE = new EditTextStyle(0, "Account number", 2);
    public static final EditTextStyle ROUTING_NUMBER_FIELD_STYLE = new EditTextStyle(0, "Routing number (optional)", 2);
    /**
     * Stays null until setCyberData runs, so every list method depends on that call coming first.
     */
    private List<CSIDFinancialAccount> financialAccounts;
    private CyberAgentItemTextStyles itemTextStyles;

    public CyberAgentFinancialAccountSource(CyberAgentItemTextStyles itemTextStyles) {
        this.itemTextStyles = itemTextStyles;
    }

    public void setCyberData(CSIDCyberDataInfo cyberData) {
        this.financialAccounts = cyberData.getFinancialAccounts();
    }

    public List getList() {
        return this.financialAccounts;
    }

    /**
     * Builds the item in the same value1/value2 order that getNumber and getRouting read back.
     */
    public CyberSourceItem getItemAt(int position) {
        CSIDFinancialAccount account = this.financialAccounts.get(position);
        return new CyberSourceItem(account.getNumber(), account.getRouting(), account.getType());
    }

    /**
     * For type T, number N and routing R, the text is "T <N via doStyle4Hidden4Shown> / <R via
     * doStyle2Hidden2Shown>". With a null or empty routing number, the slash part is left out.
     */
    public String getTextForItem(CyberSourceItem item) {
        String number = getNumber(item);
        String routing = getRouting(item);
        String text = String.format("%s %s", new Object[]{item.financialAccountType.toString(), this.itemTextStyles.doStyle4Hidden4Shown(number)});
        if (!Strings.isNullOrEmpty(routing)) {
            return String.format("%s / %s", new Object[]{text, this.itemTextStyles.doStyle2Hidden2Shown(routing)});
        }
        return text;
    }

    public void addItem(CyberSourceItem item) {
        this.financialAccounts.add(createAccountFromItem(item));
    }

    public Object getAddOrDeleteRequestForItem(CyberSourceItem item) {
        return new CyberDataFinancialAccountAddOrDeleteRequest(createAccountFromItem(item));
    }

    public String getApiName() {
        return "financial_account";
    }

    /**
     * Removes by index, so each later account moves down one position.
     */
    public void deleteItemAt(int position) {
        this.financialAccounts.remove(position);
    }

    /**
     * Sends both the old and the new account, each built with createAccountFromItem.
     */
    public Object getUpdateRequestForItem(CyberSourceItem oldItem, CyberSourceItem newItem) {
        return new CyberDataFinancialAccountUpdateRequest(createAccountFromItem(oldItem), createAccountFromItem(newItem));
    }

    /**
     * Replaces the entry at position with a new account object; a position outside the list makes
     * List.set throw.
     */
    public void editItemAt(int position, CyberSourceItem newItem) {
        this.financialAccounts.set(position, createAccountFromItem(newItem));
    }

    public boolean isEditable() {
        return false;
    }

    public String getDisplayName() {
        return "financial account";
    }

    public int getMaxRecords() {
        return 20;
    }

    public CyberAgentSourceType getType() {
        return CyberAgentSourceType.CYBER_AGENT_FINANCIAL_ACCOUNT_SOURCE_TYPE;
    }

    public String getTitle() {
        return "Financial accounts";
    }

    public String getDesc() {
        return "Add up to 20 financial accounts and we’ll alert you if we detect that any of them has been exposed.";
    }

    public String getEmptyTitle() {
        return "You haven’t added any\nfinancial accounts";
    }

    public String getEmptyDesc() {
        return "Add up to 20 financial accounts and we’ll alert you if we detect that any of them has been exposed.";
    }

    public EditTextStyle getFieldStyle() {
        return ACCOUNT_NUMBER_FIELD_STYLE;
    }

    public EditTextStyle getField2Style() {
        return ROUTING_NUMBER_FIELD_STYLE;
    }

    public boolean isEnabled() {
        return true;
    }

    private CSIDFinancialAccount createAccountFromItem(CyberSourceItem item) {
        return new CSIDFinancialAccount(getType(item), getNumber(item), getRouting(item));
    }

    private CSIDFinancialAccountType getType(CyberSourceItem item) {
        return item.financialAccountType;
    }

    private String getNumber(CyberSourceItem item) {
        return item.value1;
    }

    private String getRouting(CyberSourceItem item) {
        return item.value2;
    }
}
