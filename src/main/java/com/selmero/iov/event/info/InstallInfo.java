/*
 * Install progress record passed to GlobalInter.onInstallProgress. It names the ECU by part
 * number, package and id, alongside progress and totalProgress values and the currentNum and
 * countNum counters.
 */
package com.selmero.iov.event.info;

public class InstallInfo {
    public String ecuPartNum;
    public String ecuPackage;
    public int progress;
    public int countNum;
    public int currentNum;
    public int ecuId;
    public int totalProgress;

    @Override
    public String toString() {
        return "DMG_Cli_InstallInfo_t{" +
                "ecuPartNum='" + ecuPartNum + '\'' +
                ", ecuPackage='" + ecuPackage + '\'' +
                ", progress=" + progress +
                ", countNum=" + countNum +
                ", currentNum=" + currentNum +
                ", ecuId=" + ecuId +
                '}';
    }
}
