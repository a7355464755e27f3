package com.selmero.iov.stub;

import com.selmero.iov.Constant.ClickEvent;
import com.selmero.iov.Constant.EcuId;
import com.selmero.iov.Constant.Error;
import com.selmero.iov.Constant.EventId;
import com.selmero.iov.Constant.State;
import com.selmero.iov.JniTools;
import com.selmero.iov.event.info.DownloadInfo;
import com.selmero.iov.event.info.EcuInfo;
import com.selmero.iov.event.info.EcuInfoExp;
import com.selmero.iov.event.info.ErrorInfo;
import com.selmero.iov.event.info.HuPackage;
import com.selmero.iov.event.info.InstallCondition;
import com.selmero.iov.event.info.InstallInfo;
import com.selmero.iov.event.info.InstallResult;
import com.selmero.iov.event.info.LocalVersionInfo;
import com.selmero.iov.event.info.OtaEvent;
import com.selmero.iov.event.info.ResultInfo;
import com.selmero.iov.event.info.Session;
import com.selmero.iov.event.info.VersionInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Stand-in for the native client libraries fr_ue and c_iov, which cannot be had here: stubs/c_iov.c
 * forwards each native method of JniTools to the static method of the same name below. It does the
 * client's work in plain Java, on the thread that called it, and calls back only through JniTools.
 * The update server is replaced by the properties file that the system property fota.server names:
 * ecu.ID.version and ecu.ID.package (a file beside it) for each ECU id, taskId, releaseNote,
 * upgradeType, and the install condition flags named as InstallCondition's fields (default true).
 */
public class NativeClient {
    public static final String SERVER_PROPERTY = "fota.server";
    private static final int CHUNKS = 4;
    private static final int NO_STATUS = -1;

    private static int lastSessionId;
    private static volatile Session session;
    private static volatile int state;
    private static volatile boolean cancelDownload;
    private static volatile boolean cancelInstall;
    private static Properties server;
    private static File serverFolder;
    private static VersionInfo pending;
    private static HuPackage[] downloaded;
    private static final Map<Integer, Integer> vehicleResults = new HashMap<Integer, Integer>();
    private static long deferredUpgradePlan;

    public static Session sessionNew(Object config) {
        Properties properties = new Properties();
        String path = System.getProperty(SERVER_PROPERTY);
        if (path != null) {
            try (InputStream in = new FileInputStream(path)) {
                properties.load(in);
            } catch (IOException e) {
                return null;
            }
            serverFolder = new File(path).getAbsoluteFile().getParentFile();
        }
        server = properties;
        session = new Session();
        session.sessionID = ++lastSessionId;
        state = State.Status.DMG_CLI_STATE_IDLE.getStatus();
        return session;
    }

    public static void sessionFree() {
        session = null;
        pending = null;
        downloaded = null;
    }

    public static int getState() {
        return session == null ? NO_STATUS : state;
    }

    public static void checkVersion() {
        if (session == null) {
            send(EventId.DMG_CLI_NOTIFY_CHECK_VERSION_ABORTED, Error.DMG_CLI_EC_INVAL_OPERATION, null);
            return;
        }
        state = State.Status.DMG_CLI_STATE_CHECK.getStatus();
        send(EventId.DMG_CLI_NOTIFY_CHECK_VERSION_BEGIN, 0, null);
        List<EcuInfo> updates = new ArrayList<EcuInfo>();
        long packageSize = 0;
        int error = 0;
        for (EcuId.EcuEnum ecu : EcuId.EcuEnum.values()) {
            int id = ecu.getId();
            String partNum = JniTools.getPartNum(id);
            if (missing(partNum)) {
                continue;
            }
            JniTools.getNodeAddr(id);
            String software = JniTools.getSoftwareVersion(id);
            error = missing(software) ? Error.DMG_CLI_EC_ECU_INFO_SWVER_ERROR
                    : missing(JniTools.getHardwareVersion(id)) ? Error.DMG_CLI_EC_ECU_INFO_HWVER_ERROR
                    : missing(JniTools.getHardwareSerialNumber(id)) ? Error.DMG_CLI_EC_ECU_INFO_SN_ERROR
                    : missing(JniTools.getTieroneName(id)) ? Error.DMG_CLI_EC_ECU_INFO_TIER_NAME_ERROR
                    : missing(JniTools.getProductionDate(id)) ? Error.DMG_CLI_EC_ECU_INFO_DATE_ERROR : 0;
            if (error != 0) {
                break;
            }
            String target = server.getProperty("ecu." + id + ".version");
            if (target != null && !target.equals(software)) {
                EcuInfo info = new EcuInfo();
                info.ecuId = id;
                info.ecuPartNum = partNum;
                info.srcVer = software;
                info.dstVer = target;
                updates.add(info);
                packageSize += packageFile(id).length();
            }
        }
        if (error != 0) {
            send(EventId.DMG_CLI_NOTIFY_CHECK_VERSION_ABORTED, error, null);
        } else if (updates.isEmpty()) {
            pending = null;
            send(EventId.DMG_CLI_NOTIFY_CHECK_VERSION_EMPTY, 0, null);
        } else {
            pending = new VersionInfo();
            pending.taskId = server.getProperty("taskId");
            pending.releaseNote = server.getProperty("releaseNote");
            pending.upgradeType = Integer.parseInt(server.getProperty("upgradeType", "0"));
            pending.packageSize = packageSize;
            pending.arrEcuInfo = updates.toArray(new EcuInfo[0]);
            send(EventId.DMG_CLI_NOTIFY_CHECK_VERSION_OK, 0, pending);
        }
        state = State.Status.DMG_CLI_STATE_IDLE.getStatus();
        send(EventId.DMG_CLI_NOTIFY_CHECK_VERSION_END, 0, null);
    }

    public static VersionInfo getVersionInfo() {
        return pending;
    }

    public static void download() {
        VersionInfo version = pending;
        if (version == null) {
            send(EventId.DMG_CLI_NOTIFY_DOWNLOAD_ABORTED, Error.DMG_CLI_EC_INVAL_OPERATION, null);
            return;
        }
        cancelDownload = false;
        state = State.Status.DMG_CLI_STATE_DOWNLOAD.getStatus();
        send(EventId.DMG_CLI_NOTIFY_DOWNLOAD_BEGIN, 0, null);
        int error;
        try {
            error = downloadPackages(version);
        } catch (IOException e) {
            error = Error.DMG_CLI_EC_IO_FAILED;
        }
        send(error == 0 ? EventId.DMG_CLI_NOTIFY_DOWNLOAD_OK : EventId.DMG_CLI_NOTIFY_DOWNLOAD_ABORTED, error, null);
        state = State.Status.DMG_CLI_STATE_IDLE.getStatus();
        send(EventId.DMG_CLI_NOTIFY_DOWNLOAD_END, 0, null);
    }

    private static int downloadPackages(VersionInfo version) throws IOException {
        EcuInfo[] ecus = version.arrEcuInfo;
        HuPackage[] packages = new HuPackage[ecus.length];
        long savedBytes = 0;
        for (int i = 0; i < ecus.length; i++) {
            int id = ecus[i].ecuId;
            File source = packageFile(id);
            if (source.length() > JniTools.getTargetFreeSpace(id)) {
                return Error.DMG_CLI_EC_DL_NO_SPACE;
            }
            File target = new File(JniTools.getTargetPath(id), source.getName());
            byte[] data = Files.readAllBytes(source.toPath());
            int chunk = data.length / CHUNKS + 1;
            try (OutputStream out = new FileOutputStream(target)) {
                for (int offset = 0; offset < data.length; offset += chunk) {
                    if (cancelDownload) {
                        return Error.DMG_CLI_EC_CANCELLED;
                    }
                    int nowBytes = Math.min(chunk, data.length - offset);
                    out.write(data, offset, nowBytes);
                    savedBytes += nowBytes;
                    DownloadInfo info = new DownloadInfo();
                    info.totalBytes = version.packageSize;
                    info.savedBytes = savedBytes;
                    info.nowBytes = nowBytes;
                    info.countNum = ecus.length;
                    info.currentNum = i + 1;
                    info.ecuId = id;
                    send(EventId.DMG_CLI_NOTIFY_DOWNLOAD_PROCESS, 0, info);
                }
            }
            packages[i] = new HuPackage();
            packages[i].ecuEnum = id;
            packages[i].ecuPartNum = ecus[i].ecuPartNum;
            packages[i].srcVer = ecus[i].srcVer;
            packages[i].dstVer = ecus[i].dstVer;
            packages[i].ecuPackage = target.getPath();
        }
        downloaded = packages;
        return 0;
    }

    public static void cancelDownload() {
        cancelDownload = true;
    }

    public static void installVersion() {
        HuPackage[] packages = downloaded;
        if (packages == null) {
            send(EventId.DMG_CLI_NOTIFY_INSTALL_ABORTED, Error.DMG_CLI_EC_INVAL_OPERATION, null);
            return;
        }
        cancelInstall = false;
        state = State.Status.DMG_CLI_STATE_INSTALL.getStatus();
        send(EventId.DMG_CLI_NOTIFY_INSTALL_BEGIN, 0, null);
        InstallCondition condition = new InstallCondition();
        condition.isSpeedZero = condition("isSpeedZero");
        condition.isEngineOff = condition("isEngineOff");
        condition.isGearPark = condition("isGearPark");
        condition.isIgnitAccOn = condition("isIgnitAccOn");
        condition.isParkBrake = condition("isParkBrake");
        condition.isBatteryOk = condition("isBatteryOk");
        send(EventId.DMG_CLI_NOTIFY_INSTALL_CONDITION, 0, condition);
        if (!(condition.isSpeedZero && condition.isEngineOff && condition.isGearPark && condition.isIgnitAccOn
                && condition.isParkBrake && condition.isBatteryOk)) {
            send(EventId.DMG_CLI_NOTIFY_INSTALL_ABORTED, Error.DMG_CLI_EC_INVAL_INSTALL_CONDITION, null);
        } else {
            InstallResult result = new InstallResult();
            result.arrRe = new ResultInfo[packages.length];
            int error = 0;
            for (int i = 0; i < packages.length; i++) {
                if (cancelInstall) {
                    error = Error.DMG_CLI_EC_INSTALL_CANCELLED;
                }
                result.arrRe[i] = new ResultInfo();
                result.arrRe[i].ecuId = packages[i].ecuEnum;
                result.arrRe[i].result = error != 0 ? error
                        : JniTools.verifyPackage(packages[i]) != 0 ? Error.DMG_CLI_EC_DL_VERIFY_FAILED : 0;
                if (result.arrRe[i].result == 0) {
                    JniTools.install(packages[i]);
                    InstallInfo info = new InstallInfo();
                    info.ecuPartNum = packages[i].ecuPartNum;
                    info.ecuPackage = packages[i].ecuPackage;
                    info.progress = 100;
                    info.countNum = packages.length;
                    info.currentNum = i + 1;
                    info.ecuId = packages[i].ecuEnum;
                    info.totalProgress = 100 * (i + 1) / packages.length;
                    send(EventId.DMG_CLI_NOTIFY_INSTALL_PROCESS, 0, info);
                }
            }
            send(error == 0 ? EventId.DMG_CLI_NOTIFY_INSTALL_OK : EventId.DMG_CLI_NOTIFY_INSTALL_ABORTED, error, result);
        }
        state = State.Status.DMG_CLI_STATE_IDLE.getStatus();
        send(EventId.DMG_CLI_NOTIFY_INSTALL_END, 0, null);
    }

    public static void cancelInstallVersion() {
        cancelInstall = true;
    }

    public static int updateVehResult(int id, int result) {
        VersionInfo version = pending;
        if (version != null) {
            for (EcuInfo ecu : version.arrEcuInfo) {
                if (ecu.ecuId == id) {
                    vehicleResults.put(id, result);
                    return 0;
                }
            }
        }
        return Error.DMG_CLI_EC_INVAL_PARAM;
    }

    public static int setDeferredUpgradePlan(long time) {
        if (time <= System.currentTimeMillis()) {
            return Error.DMG_CLI_EC_RESERVATION_UPGRADE_FAILED;
        }
        deferredUpgradePlan = time;
        return 0;
    }

    public static int setClickEvent(int id) {
        if (id == ClickEvent.DISAGREE_DOWNLOAD.getEvent()) {
            pending = null;
        } else if (id == ClickEvent.DISAGREE_INSTALL.getEvent()) {
            downloaded = null;
        } else {
            return Error.DMG_CLI_EC_INVAL_PARAM;
        }
        return 0;
    }

    public static LocalVersionInfo getLocalVersion() {
        List<EcuInfoExp> ecus = new ArrayList<EcuInfoExp>();
        for (EcuId.EcuEnum ecu : EcuId.EcuEnum.values()) {
            String partNum = session == null ? null : JniTools.getPartNum(ecu.getId());
            if (!missing(partNum)) {
                EcuInfoExp info = new EcuInfoExp();
                info.ecuId = ecu.getId();
                info.ecuPartNum = partNum;
                info.versionName = JniTools.getSoftwareVersion(ecu.getId());
                ecus.add(info);
            }
        }
        LocalVersionInfo local = new LocalVersionInfo();
        local.arrEcuInfo = ecus.toArray(new EcuInfoExp[0]);
        return local;
    }

    public static String getSDKVersion() {
        return "native-client-stand-in-1.0";
    }

    public static String getECUName(int ecuID) {
        return EcuId.getEcuEnumById(ecuID).name();
    }

    public static void clearState() {
        state = State.Status.DMG_CLI_STATE_IDLE.getStatus();
        pending = null;
        downloaded = null;
    }

    private static boolean missing(String value) {
        return value == null || value.isEmpty();
    }

    private static boolean condition(String name) {
        return Boolean.parseBoolean(server.getProperty(name, "true"));
    }

    private static File packageFile(int id) {
        return new File(serverFolder, server.getProperty("ecu." + id + ".package"));
    }

    private static void send(int eventId, int error, Object data) {
        OtaEvent event = new OtaEvent();
        event.session = session;
        event.eventID = eventId;
        if (error != 0) {
            event.err = new ErrorInfo();
            event.err.code = error;
        }
        event.eventData = data;
        JniTools.EventHandler(event, null);
    }
}
