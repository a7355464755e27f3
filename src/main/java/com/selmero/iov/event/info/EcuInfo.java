/*
 * One ECU entry of VersionInfo. It pairs the ECU's id and part number with a source version string
 * and a destination version string.
 */
package com.selmero.iov.event.info;

public class EcuInfo {
    public int ecuId;
    public String ecuPartNum;
    public String srcVer;
    public String dstVer;

    @Override
    public String toString() {
        return "ecuInfo_t{" +
                "ecuId=" + ecuId +
                ", ecuPartNum='" + ecuPartNum + '\'' +
                ", srcVer='" + srcVer + '\'' +
                ", dstVer='" + dstVer + '\'' +
                '}';
    }
}
