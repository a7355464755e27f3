/*
 * Bridge between the native OTA library and Java. The static block loads the two native libraries,
 * and the native methods drive the update session. EventHandler routes each OtaEvent to FotaTask's
 * listener by payload type. The ECU getters and package methods forward to a Sysi kept in a static
 * field, so saveSysi must run before any of them is called.
 */
package com.selmero.iov;

import com.selmero.iov.Constant.EcuId;
import com.selmero.iov.Constant.Error;
import com.selmero.iov.event.info.DownloadInfo;
import com.selmero.iov.event.info.HuPackage;
import com.selmero.iov.event.info.InstallCondition;
import com.selmero.iov.event.info.InstallInfo;
import com.selmero.iov.event.info.InstallResult;
import com.selmero.iov.event.info.LocalVersionInfo;
import com.selmero.iov.event.info.OtaEvent;
import com.selmero.iov.event.info.Session;
import com.selmero.iov.event.info.VersionInfo;
import com.selmero.iov.task.FotaTask;
import com.selmero.iov.task.Sysi;

/**
 * Jni辅助类
 * <p>
 * jni调用java方法 经由此类中转
 */
public class JniTools {
    /**
     * Set only by saveSysi. It is null until then, so every forwarder below throws
     * NullPointerException if it is called first.
     */
    private static Sysi sSysi;

    static {
        // Runs once at class initialization, so the native methods are bound before first use. The
        // libraries load in the order fr_ue, then c_iov, and a missing library makes class
        // initialization fail.
        System.loadLibrary("fr_ue");
        System.loadLibrary("c_iov");
    }

    public static void saveSysi(Sysi sysi) {
        sSysi = sysi;
    }
    /**
     * events handler
     */
    public static void EventHandler(Object event, Object pUserData) {
        // A non-OtaEvent argument throws ClassCastException here. A null argument passes the cast
        // and is ignored by the check below.
        OtaEvent e = (OtaEvent) event;
        if (e != null) {
            // Events are dropped while FotaTask has no listener. An event carrying both err and
            // eventData reaches onError first, then the payload callback.
            if (null != FotaTask.instance().globalInter) {
                if (null != e.err) {
                    FotaTask.instance().globalInter.onError(e.err);
                }
                if (null != e.eventData) {
                    // These are independent ifs, not else-ifs, so a payload that is an instance of
                    // several of these types triggers every matching callback.
                    if (e.eventData instanceof VersionInfo) {
                        FotaTask.instance().globalInter.onNewVersion((VersionInfo) e.eventData);
                    }
                    if (e.eventData instanceof DownloadInfo) {
                        FotaTask.instance().globalInter.onDownloadProgress((DownloadInfo) e.eventData);
                    }
                    if (e.eventData instanceof InstallCondition) {
                        FotaTask.instance().globalInter.onInstallCondition((InstallCondition) e.eventData);
                    }
                    if (e.eventData instanceof InstallInfo) {
                        FotaTask.instance().globalInter.onInstallProgress((InstallInfo) e.eventData);
                    }
                    if (e.eventData instanceof InstallResult) {
                        FotaTask.instance().globalInter.onInstallEnd((InstallResult) e.eventData);
                    }
                }
            }
        }
    }

    // System Information
    public static String getPartNum(int id) {
        // Each getter maps the int id through EcuId.getEcuEnumById, so an unknown id is answered
        // as if it were HU (0).
        return sSysi.getPartNum(EcuId.getEcuEnumById(id));
    }

    public static String getNodeAddr(int id) {
        return sSysi.getNodeAddr(EcuId.getEcuEnumById(id));
    }

    public static String getSoftwareVersion(int id) {
        return sSysi.getSoftwareVersion(EcuId.getEcuEnumById(id));
    }

    public static String getTargetPath(int id) {
        return sSysi.getTargetPath(EcuId.getEcuEnumById(id));
    }

    public static int getTargetFreeSpace(int id) {
        return sSysi.getTargetFreeSpace(EcuId.getEcuEnumById(id));
    }

    public static String getHardwareVersion(int id) {
        return sSysi.getHardwareVersion(EcuId.getEcuEnumById(id));
    }

    public static String getHardwareSerialNumber(int id) {
        return sSysi.getHardwareSerialNumber(EcuId.getEcuEnumById(id));
    }

    public static String getTieroneName(int id) {
        return sSysi.getTieroneName(EcuId.getEcuEnumById(id));
    }

    public static String getProductionDate(int id) {
        return sSysi.getProductionDate(EcuId.getEcuEnumById(id));
    }

    //Package Operation
    public static void install(Object pkg) {
        // Anything other than a HuPackage, including null, is ignored without notice.
        if (pkg instanceof HuPackage) {
            sSysi.install((HuPackage) pkg);
        }
    }

    public static int verifyPackage(Object pkg) {
        if (pkg instanceof HuPackage) {
            return sSysi.verifyPackage((HuPackage) pkg);
        }
        // Non-HuPackage or null input yields 10001 instead of a Sysi result.
        return Error.ERROR_PARAMS_INPUT_INVALID;
    }


    /**
     * native相关方法集
     */
    public static native Session sessionNew(Object config);

    public static native void sessionFree();

    public static native void checkVersion();

    public static native void download();

    public static native void cancelDownload();

    public static native void installVersion();

    public static native int updateVehResult(int id, int result);

    public static native void cancelInstallVersion();

    public static native int getState();

    public static native LocalVersionInfo getLocalVersion();

    public static native String getSDKVersion();

    public static native String getECUName(int ecuID);

    public static native void clearState();

    public static native VersionInfo getVersionInfo();

    public static native int setDeferredUpgradePlan(long time);

    public static native int setClickEvent(int id);
}
