/*
 * Package description passed to Sysi.install and Sysi.verifyPackage; ecuEnum is stored as a plain
 * int.
 */
package com.selmero.iov.event.info;

public class HuPackage {
    public int ecuEnum;
    public String ecuPartNum;
    public String srcVer;
    public String dstVer;
    public String ecuPackage;
}
