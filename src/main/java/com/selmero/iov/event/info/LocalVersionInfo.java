/*
 * Result of JniTools.getLocalVersion, holding one EcuInfoExp entry per ECU in arrEcuInfo.
 */
package com.selmero.iov.event.info;

import java.util.Arrays;

public class LocalVersionInfo {
    public EcuInfoExp[] arrEcuInfo;

    @Override
    public String toString() {
        return "DMG_Cli_LocalVersionInfo_t{" +
                "arrEcuInfo=" + Arrays.toString(arrEcuInfo) +
                '}';
    }
}
