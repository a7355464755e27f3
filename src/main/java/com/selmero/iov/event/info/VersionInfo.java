/*
 * Describes an available update as returned by JniTools.getVersionInfo. It holds the task id,
 * package size, upgrade type, time window strings, release note and upgrade time, plus one EcuInfo
 * per ECU. toString prints the array through Arrays.toString, which prints "null" for a null
 * array.
 */
package com.selmero.iov.event.info;

import java.util.Arrays;

public class VersionInfo {
    public String taskId;
    public long packageSize;
    public int upgradeType;
    public String fromTime;
    public String toTime;
    public String releaseNote;
    public int upgradeTime;
    public EcuInfo[] arrEcuInfo;

    @Override
    public String toString() {
        return "DMG_Cli_VersionInfo_t{" +
                "taskId='" + taskId + '\'' +
                ", packageSize=" + packageSize +
                ", upgradeType=" + upgradeType +
                ", fromTime='" + fromTime + '\'' +
                ", toTime='" + toTime + '\'' +
                ", releaseNote='" + releaseNote + '\'' +
                ", arrEcuInfo=" + Arrays.toString(arrEcuInfo) +
                '}';
    }
}
