/*
 * Generic event record made of a Session, a numeric event id, an ErrorInfo and an untyped
 * eventData payload. Readers must check the payload's runtime type before casting it.
 */
package com.selmero.iov.event.info;

public class OtaEvent {
    public Session session;
    public int eventID;
    public ErrorInfo err;
    public Object eventData;

    @Override
    public String toString() {
        return "DMG_Cli_Event_t{" +
                "session=" + session +
                ", eventID=" + eventID +
                ", err=" + err +
                ", eventData=" + eventData +
                '}';
    }
}
