/*
 * Event carrying a message string set at construction, with identity equality.
 */
package com.garvalor.events;

public class UnexpectedServerErrorEvent {
    private String msg;

    public UnexpectedServerErrorEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
