/*
 * Binds one CyberAgentSource to the server and the tracker so the screens can list, add, delete
 * and edit one category of monitored data. Reads go straight to the source's in-memory list. Each
 * change builds a request through the source and sends it through ServerApi. The same change is
 * then applied to the local list in a doOnNext callback, but only when the response reports
 * success. Because that callback rides on the returned Observable, the list changes only once a
 * caller subscribes and a successful response is emitted. setCyberData must run first, since
 * single-string sources have no list until then.
 */
package com.garvalor.model.cyberagent;

import com.garvalor.net.ServerApi;
import com.garvalor.net.Tracker;
import com.garvalor.net.TrackingEvent;
import com.garvalor.net.dto.ServiceResponseDto;
import com.garvalor.net.dto.cyber_agent.CSIDCyberDataInfo;
import com.garvalor.net.dto.cyber_agent.CSIDFinancialAccountType;
import com.garvalor.ui.idp.EditTextStyle;
import com.garvalor.utils.guava.JavaSucks;

import rx.Observable;
import rx.functions.Action1;

public class CyberAgentModel {

    public static final String OPERATION_ADD = "add";
    public static final String OPERATION_DELETE = "delete";

    private CyberAgentSource source;
    private ServerApi serverApi;
    private Tracker tracker;

    public CyberAgentModel(CyberAgentSource source, ServerApi serverApi, Tracker tracker) {
        this.source = source;
        this.serverApi = serverApi;
        this.tracker = tracker;
    }

    public void setCyberData(CSIDCyberDataInfo cyberData) {
        source.setCyberData(cyberData);
    }


    public int getItemCount() {
        return source.getList().size();
    }

    /**
     * Returns the raw list element, which is a String for single-string sources, whereas
     * getValuesAt wraps it in a CyberSourceItem.
     */
    public Object getItemAt(int i) {
        return source.getList().get(i);
    }

    public CyberSourceItem getValuesAt(int i) {
        return source.getItemAt(i);
    }

    /**
     * The display text is specific to each source, for example masked characters or a hyphenated
     * phone number.
     */
    public String getItemTextAt(int i) {
        return source.getTextForItem(source.getItemAt(i));
    }

    public Observable<ServiceResponseDto> addItem(String value1,
                                                  String value2,
                                                  CSIDFinancialAccountType financialAccountType) {
        // The same item object is used to build the request and is appended locally on success.
        final CyberSourceItem item = new CyberSourceItem(value1, value2, financialAccountType);

        return doAddOrDelete(item, OPERATION_ADD, handleAddItem(item));
    }

    /**
     * The position is captured now and reused when the response arrives, so the list must not
     * shift in between or a different entry would be removed.
     */
    public Observable<ServiceResponseDto> deleteItemAt(int position) {
        final CyberSourceItem item = source.getItemAt(position);
        return doAddOrDelete(item, OPERATION_DELETE, handleDeleteItem(position));
    }

    /**
     * Sends the old and new values together and, on success, overwrites the entry at position.
     * Unlike add and delete, this path records no tracking event.
     */
    public Observable<ServiceResponseDto> editItemAt(final int position,
                                                     String newValue1,
                                                     String newValue2,
                                                     CSIDFinancialAccountType newFinancialAccountType) {

        final CyberSourceItem oldItem = source.getItemAt(position);
        final CyberSourceItem newItem = new CyberSourceItem(newValue1, newValue2, newFinancialAccountType);

        Object requestForItem = source.getUpdateRequestForItem(oldItem, newItem);

        Observable<ServiceResponseDto> responseDtoObservable
                = serverApi.updateCyberData(source.getApiName(), requestForItem);

        return responseDtoObservable
                .doOnNext(handleEditItem(position, newItem));
    }


    /**
     * Shared by add and delete, which differ only in the operation string sent to ServerApi and
     * the local change passed in as onNext.
     */
    private Observable<ServiceResponseDto> doAddOrDelete(CyberSourceItem item,
                                            String operation,
                                            Action1<ServiceResponseDto> onNext) {
        final Object addOrDeleteRequest = source.getAddOrDeleteRequestForItem(item);

        Observable<ServiceResponseDto> responseDtoObservable =
                serverApi.addOrDeleteCyberData(operation, source.getApiName(), addOrDeleteRequest);

        return responseDtoObservable
                .doOnNext(onNext);
    }

    /**
     * On a successful response, appends the item to the source list and records
     * CYBER_AGENT_ITEM_ADDED with the source's API name. A failed response leaves the list
     * unchanged.
     */
    private Action1<ServiceResponseDto> handleAddItem(final CyberSourceItem item) {
        return new Action1<ServiceResponseDto>() {
            @Override
            public void call(ServiceResponseDto serviceResponseDto) {
                if (serviceResponseDto.isSuccessful()) {
                    source.addItem(item);

                    tracker.recordEvent(TrackingEvent.CYBER_AGENT_ITEM_ADDED, JavaSucks.hashMapOf("dark-web-item", source.getApiName()));
                }
            }
        };
    }

    /**
     * Follows the same pattern as handleAddItem, removing the entry at the captured position and
     * recording CYBER_AGENT_ITEM_DELETED.
     */
    private Action1<ServiceResponseDto> handleDeleteItem(final int position) {
        return new Action1<ServiceResponseDto>() {
            @Override
            public void call(ServiceResponseDto serviceResponseDto) {
                if (serviceResponseDto.isSuccessful()) {
                    source.deleteItemAt(position);

                    tracker.recordEvent(TrackingEvent.CYBER_AGENT_ITEM_DELETED, JavaSucks.hashMapOf("dark-web-item", source.getApiName()));
                }
            }
        };
    }

    private Action1<? super ServiceResponseDto> handleEditItem(final int position, final CyberSourceItem newItem) {
        return new Action1<ServiceResponseDto>() {
            @Override
            public void call(ServiceResponseDto serviceResponseDto) {
                if (serviceResponseDto.isSuccessful()) {
                    source.editItemAt(position, newItem);
                }
            }
        };
    }

    public boolean isEditable() {
        return source.isEditable();
    }

    public String getDisplayName() {
        return source.getDisplayName();
    }

    public int getMaxRecords() {
        return source.getMaxRecords();
    }

    public CyberAgentSourceType getSourceType() {
        return source.getType();
    }

    public String getTitle() {
        return source.getTitle();
    }

    public String getDesc() {
        return source.getDesc();
    }

    public String getEmptyTitle() {
        return source.getEmptyTitle();
    }

    public String getEmptyDesc() {
        return source.getEmptyDesc();
    }

    public EditTextStyle getFieldStyle() {
        return source.getFieldStyle();
    }

    /**
     * Single-string and SSN sources return null here, so callers receive an invisible style
     * instead of null.
     */
    public EditTextStyle getField2Style() {
        EditTextStyle result = source.getField2Style();

        if (result == null) {
            result = EditTextStyle.invisible();
        }

        return result;
    }

    public boolean isEnabled() {
        return source.isEnabled();
    }

    public String getAPIName() {
        return source.getApiName();
    }
}
