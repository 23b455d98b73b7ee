package com.garvalor.model.cyberagent;

/**
 * The monitored driver's license: the issuing state and the license number.
 */
public class CyberAgentDriversLicense {
    /**
     * Both fields stay null until set. Nothing here checks the format of the state or the number.
     */
    private String state;
    private String number;

    public String getState() {
        return state;
    }

    public String getNumber() {
        return number;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
