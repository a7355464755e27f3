package com.selmero.iov.event.info;

/**
 * Carried by OtaEvent.err and passed to GlobalInter.onError; code is one of Error's constants.
 */
public class ErrorInfo {
    public int code;

    @Override
    public String toString() {
        return "DMG_Cli_ErrorInfo_t{" +
                "code=" + code +
                '}';
    }
}
