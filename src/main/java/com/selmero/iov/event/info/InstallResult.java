/*
 * Wraps the ResultInfo array delivered to GlobalInter.onInstallEnd; toString also copes with a
 * null array.
 */
package com.selmero.iov.event.info;

import java.util.Arrays;

public class InstallResult {
    public ResultInfo[] arrRe;

    @Override
    public String toString() {
        return "DMG_Cli_InstallResult_t{" +
                "arrRe=" + Arrays.toString(arrRe) +
                '}';
    }
}
