/*
 * Carries the outcome of a service call as a success flag and an optional message, with a title
 * and an Action that can be attached through setters. The static factories build the usual success
 * and failure shapes. Equality, hashing and the string form look only at the flag and the message,
 * so two responses that differ only in title or action compare equal.
 */
package com.garvalor.net.dto;

/**
 * Represents a (very simple) service response
 */
public class ServiceResponseDto {
    /**
     * A message value callers can compare against getMessage; its text is the same as its own
     * name.
     */
    public static String MAXIMUM_NUMBER_OF_CARDS_REACHED = "MAXIMUM_NUMBER_OF_CARDS_REACHED";

    private String message;
    private boolean successful;

    private String messageTitle;

    private Action action;

    public ServiceResponseDto() {
    }

    public ServiceResponseDto(boolean responseWasSuccessful, String message) {
        this.successful = responseWasSuccessful;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isSuccessful() {
        return successful;
    }

    public void setSuccessful(boolean successful) {
        this.successful = successful;
    }

    public String getMessageTitle() {
        return messageTitle;
    }

    public void setMessageTitle(String messageTitle) {
        this.messageTitle = messageTitle;
    }

    public Action getAction() {
        return action;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    @Override
    public int hashCode() {
        // Covers the same two fields as equals, so equal responses hash alike; 1231 and 1237 are
        // the values Boolean.hashCode uses for true and false, and a null message adds 0.
        int result = 1;
        result = 31 * result + (successful ? 1231 : 1237);
        result = 31 * result + ((message == null) ? 0 : message.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        // The instanceof test makes equals return false for null and lets a subclass instance
        // compare equal to this one.
        if (obj instanceof ServiceResponseDto) {
            ServiceResponseDto other = (ServiceResponseDto) obj;
            return (successful == other.successful &&
                    (message == null ? other.message == null : message.equals(other.message)));
        }
        return false;
    }

    @Override
    public String toString() {
        return "ServiceResponse(" + successful + ", " + message + ")";
    }

    public static ServiceResponseDto successResponse() {
        // Uses an empty message rather than null, so successResponse() equals successResponse("")
        // but not a response with a null message.
        return new ServiceResponseDto(true, "");
    }

    public static ServiceResponseDto successResponse(String message) {
        return new ServiceResponseDto(true, message);
    }

    public static ServiceResponseDto failedResponse(String message) {
        return new ServiceResponseDto(false, message);
    }

    public static ServiceResponseDto failedResponse() {
        // Leaves the message null; equals treats two null messages as equal, so any two of these
        // compare equal.
        return new ServiceResponseDto(false, null);
    }

}
