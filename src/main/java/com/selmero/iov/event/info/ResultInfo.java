package com.selmero.iov.event.info;

/**
 * Element type of InstallResult.arrRe: one ECU's install outcome, result 0 for success, else an
 * Error code.
 */
public class ResultInfo {
    public int ecuId;
    public int result;

    @Override
    public String toString() {
        return "DMG_Cli_ResultInfo_t{" +
                "ecuId=" + ecuId +
                ", result=" + result +
                '}';
    }
}
