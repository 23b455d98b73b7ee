/*
 * Result of an add-account attempt. It holds the YodleeItemDto, any MFA questions, a timeout and
 * an optional ErrorCode. A null errorCode means success, and a non-empty question list means MFA
 * is needed. The two are checked separately, so a successful response can still require MFA. The
 * factories and the two-argument constructor build responses with no questions and a zero timeout.
 */
package com.garvalor.net.dto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AddAccountResponse {
    public enum ErrorCode {
        MFA_ANSWER_WRONG,
        MAXIMUM_NUMBER_OF_CARDS_REACHED,
        PROVIDER_NOT_SUPPORTED
    }

    private YodleeItemDto item;
    /**
     * Starts as an empty ArrayList so that mfaRequired works on an instance made with the no-arg
     * constructor.
     */
    private List<MfaQuestion> questions = new ArrayList<>();
    private long timeout;
    private ErrorCode errorCode;

    public AddAccountResponse() {
    }

    private AddAccountResponse(YodleeItemDto item, List<MfaQuestion> questions, long timeout, ErrorCode error) {
        this.item = item;
        this.questions = questions;
        this.timeout = timeout;
        this.errorCode = error;
    }

    /**
     * Builds the same object as errorResponse, but takes the error first and the item second.
     */
    public AddAccountResponse(ErrorCode error, YodleeItemDto item) {
        // Collections.emptyList is immutable, so adding to getQuestions() on a response built this
        // way throws UnsupportedOperationException.
        this(item, Collections.<MfaQuestion>emptyList(), 0, error);
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }

    public boolean wrongMfaAnswers() {
        // True only when the error is MFA_ANSWER_WRONG; other codes and null give false.
        return (errorCode != null && errorCode == ErrorCode.MFA_ANSWER_WRONG);
    }

    public List<MfaQuestion> getQuestions() {
        return questions;
    }

    public void setQuestions(List<MfaQuestion> questions) {
        // Stores a copy, so later changes to the caller's list do not reach this response. A null
        // argument throws NullPointerException.
        this.questions = new ArrayList<>(questions);
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public long getTimeout() {
        return timeout;
    }

    public YodleeItemDto getItem() {
        return item;
    }

    public void setItem(YodleeItemDto item) {
        this.item = item;
    }

    public void setErrorCode(ErrorCode errorCode) {
        this.errorCode = errorCode;
    }

    public static AddAccountResponse errorResponse(YodleeItemDto item, ErrorCode error) {
        return new AddAccountResponse(item, Collections.<MfaQuestion>emptyList(), 0, error);
    }

    public static AddAccountResponse successfulResponse(YodleeItemDto item) {
        return new AddAccountResponse(item, Collections.<MfaQuestion>emptyList(), 0, null);
    }

    public boolean isSuccessful() {
        return errorCode == null;
    }

    public boolean mfaRequired() {
        return !questions.isEmpty();
    }

    public boolean hasError() {
        return errorCode != null;
    }

    /**
     * Hashes only errorCode, which matches equals.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((errorCode == null) ? 0 : errorCode.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (!(obj instanceof AddAccountResponse))
            return false;
        AddAccountResponse other = (AddAccountResponse) obj;
        // Only errorCode is compared, so two responses with different items, questions or timeouts
        // are equal when their error codes match.
        if (errorCode != other.getErrorCode())
            return false;
        return true;
    }

    @Override
    public String toString() {
        return "AddAccountResponse{" +
                "item=" + item +
                ", questions=" + questions +
                ", timeout=" + timeout +
                ", errorCode=" + errorCode +
                '}';
    }
}
