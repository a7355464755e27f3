/*
 * One ECU entry of LocalVersionInfo, holding the ECU id, its part number and a version name
 * string.
 */
package com.selmero.iov.event.info;

public class EcuInfoExp {
    public int ecuId;
    public String ecuPartNum;
    public String versionName;

    @Override
    public String toString() {
        return "ecuInfoExp_t{" +
                "ecuId=" + ecuId +
                ", ecuPartNum='" + ecuPartNum + '\'' +
                ", versionName='" + versionName + '\'' +
                '}';
    }
}
