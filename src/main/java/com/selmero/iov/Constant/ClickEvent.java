/*
 * Two user refusal choices, each carrying a negative integer code returned by getEvent.
 */
package com.selmero.iov.Constant;

public enum ClickEvent {
    DISAGREE_DOWNLOAD(-100), DISAGREE_INSTALL(-200);

    private int event;

    ClickEvent(int event) {
        this.event = event;
    }

    public int getEvent() {
        return event;
    }
}
