/*
 * Runs one whole update as a head-unit app would: an anonymous Sysi answers for three ECUs from an
 * EnumMap of versions and one download folder, an anonymous GlobalInter prints every event, and
 * main calls create, checkVersion, download, install, updateResult and the queries in turn before
 * destroy. Each step ends in a callback that releases the shared semaphore, and await takes that
 * permit within ten seconds. So no call starts before the previous one has answered, and a step
 * that never answers stops the run with an IllegalStateException.
 */
package com.selmero.iov.example;

import com.selmero.iov.Constant.EcuId;
import com.selmero.iov.event.QueryCallback;
import com.selmero.iov.event.QueryEvent;
import com.selmero.iov.event.info.DownloadInfo;
import com.selmero.iov.event.info.ErrorInfo;
import com.selmero.iov.event.info.HuPackage;
import com.selmero.iov.event.info.InstallCondition;
import com.selmero.iov.event.info.InstallInfo;
import com.selmero.iov.event.info.InstallResult;
import com.selmero.iov.event.info.Session;
import com.selmero.iov.event.info.VersionInfo;
import com.selmero.iov.task.FotaTask;
import com.selmero.iov.task.GlobalInter;
import com.selmero.iov.task.Sysi;

import java.io.File;
import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/**
 * The library as a head-unit app uses it, here against the stand-in in stubs/ and its sample server
 * file: a vehicle of three ECUs checks for a new version, downloads and installs it, reports the
 * head unit's result and asks the queries, waiting for each step's callbacks before the next.
 */
public class HeadUnitExample {
    /**
     * Starts at zero permits; a release is kept until someone takes it, so a callback that answers
     * before await is called is not lost.
     */
    private static final Semaphore step = new Semaphore(0);

    public static void main(String[] args) throws InterruptedException {
        final File target = new File("target/example-download");
        // The result of mkdirs is ignored, so an existing folder is simply reused.
        target.mkdirs();
        // install writes each dstVer back into this map, so getSoftwareVersion reports the new
        // version afterwards.
        final Map<EcuId.EcuEnum, String> software = new EnumMap<EcuId.EcuEnum, String>(EcuId.EcuEnum.class);
        software.put(EcuId.EcuEnum.HU, "2.0.0");
        software.put(EcuId.EcuEnum.TBOX, "1.0.0");
        software.put(EcuId.EcuEnum.ECU_ICM, "3.0.0");

        Sysi vehicle = new Sysi() {
            @Override
            public String getPartNum(EcuId.EcuEnum ecuEnum) {
                // Null for an ECU not in the map, so only HU, TBOX and ECU_ICM have a part number.
                return software.containsKey(ecuEnum) ? "PN-" + ecuEnum.name() : null;
            }

            @Override
            public String getNodeAddr(EcuId.EcuEnum ecuEnum) {
                // Built from the id, so an id of 3 gives "0x73".
                return "0x7" + ecuEnum.getId();
            }

            @Override
            public String getSoftwareVersion(EcuId.EcuEnum ecuEnum) {
                return software.get(ecuEnum);
            }

            @Override
            public int getTargetFreeSpace(EcuId.EcuEnum ecuEnum) {
                // getUsableSpace returns a long; capping it at Integer.MAX_VALUE before the cast
                // keeps a disk with more than about 2 GB free from wrapping to a wrong int.
                return (int) Math.min(Integer.MAX_VALUE, target.getUsableSpace());
            }

            @Override
            public String getHardwareVersion(EcuId.EcuEnum ecuEnum) {
                return "HW-1";
            }

            @Override
            public String getHardwareSerialNumber(EcuId.EcuEnum ecuEnum) {
                return "SN-000" + ecuEnum.getId();
            }

            @Override
            public String getTieroneName(EcuId.EcuEnum ecuEnum) {
                return "Tier One Electronics";
            }

            @Override
            public String getProductionDate(EcuId.EcuEnum ecuEnum) {
                return "2026-03-01";
            }

            @Override
            public void install(HuPackage pack) {
                System.out.println("vehicle installs " + pack.ecuPackage + " (" + pack.srcVer + " -> " + pack.dstVer + ")");
                // ecuEnum holds an int id; as EcuIdTest expects, an id that getEcuEnumById does
                // not know gives HU.
                software.put(EcuId.getEcuEnumById(pack.ecuEnum), pack.dstVer);
            }

            @Override
            public int verifyPackage(HuPackage pack) {
                return new File(pack.ecuPackage).isFile() ? 0 : 1;
            }

            @Override
            public String getTargetPath(EcuId.EcuEnum ecuEnum) {
                return target.getPath();
            }
        };

        FotaTask fota = FotaTask.instance();
        fota.registerListener(new GlobalInter() {
            @Override
            public void onNewVersion(VersionInfo info) {
                System.out.println("new version: " + info);
                step.release();
            }

            @Override
            public void onDownloadProgress(DownloadInfo info) {
                System.out.println("download: " + info);
                // Only the event that has saved every byte ends the step; a failed download
                // releases through onError instead.
                if (info.savedBytes == info.totalBytes) {
                    step.release();
                }
            }

            @Override
            public void onInstallCondition(InstallCondition condition) {
                // Neither this nor onInstallProgress releases a permit; the install step ends with
                // onInstallEnd or onError.
                System.out.println("install condition: " + condition);
            }

            @Override
            public void onInstallProgress(InstallInfo info) {
                System.out.println("install: " + info);
            }

            @Override
            public void onInstallEnd(InstallResult result) {
                System.out.println("install result: " + result);
                step.release();
            }

            @Override
            public void onError(ErrorInfo error) {
                System.out.println("error: " + error);
                step.release();
            }
        });
        // The session comes back through this callback, which ends the create step.
        fota.create(vehicle, new FotaTask.SessionCallback() {
            @Override
            public void receiver(Session session) {
                System.out.println("session: " + session);
                step.release();
            }
        });
        await("create");
        fota.checkVersion();
        await("checkVersion");
        fota.download();
        await("download");
        fota.install();
        await("install");
        fota.updateResult(EcuId.EcuEnum.HU, 0, print("HU result reported, code"));
        await("updateResult");

        QueryEvent query = QueryEvent.getInstance();
        query.getState(print("state"));
        await("getState");
        query.getLocalVersionInfo(print("local versions"));
        await("getLocalVersionInfo");
        query.getSDKVersion(print("SDK version"));
        await("getSDKVersion");
        // Answers directly rather than through a callback, so no await follows.
        System.out.println("name of ECU_ICM: " + query.getECUName(EcuId.EcuEnum.ECU_ICM));
        query.getVersionInfo(print("pending version"));
        await("getVersionInfo");
        fota.destroy();
    }

    /**
     * Generic so that one helper serves queries of any answer type; each call builds a new
     * callback that prints under name and releases one permit.
     */
    private static <T> QueryCallback<T> print(final String name) {
        return new QueryCallback<T>() {
            @Override
            public void onReceive(T t) {
                System.out.println(name + ": " + t);
                step.release();
            }
        };
    }

    private static void await(String what) throws InterruptedException {
        // tryAcquire gives false when no permit came within ten seconds.
        if (!step.tryAcquire(10, TimeUnit.SECONDS)) {
            throw new IllegalStateException("no answer to " + what);
        }
    }
}
