/*
 * Integer event ids for the check-version, download and install phases, numbered from 1, 11 and 21
 * so the tens digit names the phase. Each phase has begin, aborted, ok and end ids. Download and
 * install add a progress id, install adds a condition id, and only check-version has an EMPTY id.
 */
package com.selmero.iov.Constant;

public class EventId {

    /**
     * check version event id
     */
    public static final int DMG_CLI_NOTIFY_CHECK_VERSION_BEGIN = 1;
    public static final int DMG_CLI_NOTIFY_CHECK_VERSION_ABORTED = 2;
    public static final int DMG_CLI_NOTIFY_CHECK_VERSION_OK = 3;
    public static final int DMG_CLI_NOTIFY_CHECK_VERSION_EMPTY = 4;
    public static final int DMG_CLI_NOTIFY_CHECK_VERSION_END = 5;

    /**
     * download event id
     */
    public static final int DMG_CLI_NOTIFY_DOWNLOAD_BEGIN = 11;
    public static final int DMG_CLI_NOTIFY_DOWNLOAD_PROCESS = 12;
    public static final int DMG_CLI_NOTIFY_DOWNLOAD_ABORTED = 13;
    public static final int DMG_CLI_NOTIFY_DOWNLOAD_OK = 14;
    public static final int DMG_CLI_NOTIFY_DOWNLOAD_END = 15;

    /**
     * install event id
     */
    public static final int DMG_CLI_NOTIFY_INSTALL_BEGIN = 21;
    public static final int DMG_CLI_NOTIFY_INSTALL_CONDITION = 22;
    public static final int DMG_CLI_NOTIFY_INSTALL_PROCESS = 23;
    public static final int DMG_CLI_NOTIFY_INSTALL_ABORTED = 24;
    public static final int DMG_CLI_NOTIFY_INSTALL_OK = 25;
    public static final int DMG_CLI_NOTIFY_INSTALL_END = 26;
}
