/*
 * Holds the numeric session id returned by JniTools.sessionNew and handed on through
 * FotaTask.SessionCallback.
 */
package com.selmero.iov.event.info;

public class Session {
    public int sessionID;

    @Override
    public String toString() {
        return "DMG_Cli_Session_t{" +
                "sessionID=" + sessionID +
                '}';
    }
}
