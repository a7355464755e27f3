/*
 * Download progress record passed to GlobalInter.onDownloadProgress. Byte counts are longs, so
 * sizes above 2 GiB fit. It also carries the currentNum and countNum counters and the ECU id.
 */
package com.selmero.iov.event.info;

public class DownloadInfo {
    public long totalBytes;
    public long savedBytes;
    public long nowBytes;
    public int countNum;
    public int currentNum;
    public int ecuId;

    @Override
    public String toString() {
        return "DMG_Cli_DownloadInfo_t{" +
                "totalBytes=" + totalBytes +
                ", savedBytes=" + savedBytes +
                ", nowBytes=" + nowBytes +
                ", countNum=" + countNum +
                ", currentNum=" + currentNum +
                ", ecuId=" + ecuId +
                '}';
    }
}
