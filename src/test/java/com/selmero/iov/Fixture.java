/*
 * Serves the tests as both ends of the client. As a Sysi it answers from a three-ECU EnumMap and
 * from public fields that tests set to provoke failures. As a GlobalInter it appends each callback
 * argument to received and wakes any waiter. The constructor writes the package files and
 * server.properties into the given folder and points the fota.server property at that file. start,
 * downloadNewVersion and await then block until the matching callback arrives, and Answer turns
 * one asynchronous answer into a value the test thread reads, each within a time limit.
 */
package com.selmero.iov;

import static org.junit.Assert.assertTrue;

import com.selmero.iov.Constant.EcuId;
import com.selmero.iov.Constant.State;
import com.selmero.iov.event.Query2Callback;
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
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A test vehicle (Sysi) with HU, TBOX and ECU_ICM, and a listener (GlobalInter) that records every
 * callback in order. It writes a server file for the stand-in: new versions of HU and ECU_ICM, with
 * their packages, and TBOX at the version it has.
 */
public class Fixture implements Sysi, GlobalInter {
    /**
     * The exact bytes written as hu.pkg and icm.pkg, so tests can compare downloaded or installed
     * files with them and add their lengths to get packageSize.
     */
    public static final byte[] HU_PACKAGE = "HU package 1.1".getBytes(StandardCharsets.UTF_8);
    public static final byte[] ICM_PACKAGE = "ICM package 2.1".getBytes(StandardCharsets.UTF_8);

    /**
     * Copy-on-write lists, because callbacks may add entries on other threads while the test
     * thread iterates them in await and count.
     */
    public final List<Object> received = new CopyOnWriteArrayList<Object>();
    public final List<HuPackage> installed = new CopyOnWriteArrayList<HuPackage>();
    /**
     * Counts getPartNum calls, so a test can see that the vehicle was read again, as after
     * clearState.
     */
    public final AtomicInteger partNumAsked = new AtomicInteger();
    private final Map<EcuId.EcuEnum, String> software = new EnumMap<EcuId.EcuEnum, String>(EcuId.EcuEnum.class);
    public final File target;
    /**
     * Tests set these before start or checkVersion to make the vehicle answer badly: a null serial
     * number, too little free space, a nonzero verify result, or a cancel at the first progress
     * event.
     */
    public boolean noSerialNumber;
    public int freeSpace = Integer.MAX_VALUE;
    public int verifyResult;
    public boolean cancelDownload;
    public boolean cancelInstall;
    /**
     * Opened by the progress event that reports every byte saved; downloadNewVersion waits on it,
     * and being one-shot it stays open after the first download.
     */
    private final CountDownLatch downloaded = new CountDownLatch(1);

    public Fixture(File folder, String... serverLines) throws IOException {
        software.put(EcuId.EcuEnum.HU, "1.0");
        software.put(EcuId.EcuEnum.TBOX, "5.0");
        software.put(EcuId.EcuEnum.ECU_ICM, "2.0");
        target = new File(folder, "target");
        // Fails the constructor if the folder already exists, so each Fixture needs a fresh
        // folder; that is why tests build a second one in folder.newFolder().
        assertTrue(target.mkdirs());
        Files.write(new File(folder, "hu.pkg").toPath(), HU_PACKAGE);
        Files.write(new File(folder, "icm.pkg").toPath(), ICM_PACKAGE);
        // The server offers ids 0 and 3 new versions, 1.1 over 1.0 and 2.1 over 2.0, while id 1
        // stays at 5.0, the version software holds. A check therefore offers two ECUs; no tbox.pkg
        // is written.
        List<String> lines = new ArrayList<String>(Arrays.asList("taskId=T1", "releaseNote=fixes", "upgradeType=1",
                "ecu.0.version=1.1", "ecu.0.package=hu.pkg", "ecu.1.version=5.0", "ecu.1.package=tbox.pkg",
                "ecu.3.version=2.1", "ecu.3.package=icm.pkg"));
        // Properties keeps the last value of a repeated key, so an extra line such as
        // isParkBrake=false overrides a default above.
        lines.addAll(Arrays.asList(serverLines));
        File server = new File(folder, "server.properties");
        Files.write(server.toPath(), lines, StandardCharsets.UTF_8);
        // A global system property, so the Fixture built last decides which server file is used.
        System.setProperty("fota.server", server.getPath());
    }

    /** Registers this listener and creates a session with this vehicle, as a head-unit app does. */
    public Session start() throws InterruptedException {
        FotaTask.instance().registerListener(this);
        // Answer doubles as the SessionCallback; the session arrives through receiver.
        Answer<Session> session = new Answer<Session>();
        FotaTask.instance().create(this, session);
        return session.get();
    }

    /** Destroys the session and waits until the state tells it has ended. */
    public void stop() throws InterruptedException {
        FotaTask.instance().destroy();
        // Polls every 20 ms, at most 100 times (about two seconds), until getState answers null.
        for (int i = 0; state() != null; i++) {
            assertTrue("the session did not end", i < 100);
            Thread.sleep(20);
        }
    }

    public static State.Status state() throws InterruptedException {
        Answer<State.Status> state = new Answer<State.Status>();
        QueryEvent.getInstance().getState(state);
        return state.get();
    }

    public static VersionInfo versionInfo() throws InterruptedException {
        Answer<VersionInfo> info = new Answer<VersionInfo>();
        QueryEvent.getInstance().getVersionInfo(info);
        return info.get();
    }

    /** Checks for the new version and downloads it, waiting for each. */
    public VersionInfo downloadNewVersion() throws InterruptedException {
        FotaTask.instance().checkVersion();
        VersionInfo info = await(VersionInfo.class);
        FotaTask.instance().download();
        assertTrue("the download did not end", downloaded.await(5, TimeUnit.SECONDS));
        return info;
    }

    /** Waits for the first callback argument of this type and returns it. */
    public synchronized <T> T await(Class<T> type) throws InterruptedException {
        // Five seconds for the whole wait, not for each wake-up.
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            // Rescans from the start each time, so it returns the first matching item ever
            // recorded, even one that came before the call; a later item of the same type is never
            // returned.
            for (Object item : received) {
                if (type.isInstance(item)) {
                    return type.cast(item);
                }
            }
            long left = end - System.currentTimeMillis();
            assertTrue("no " + type.getSimpleName() + " came", left > 0);
            // Runs under this object's monitor, as record does; wait releases the monitor so that
            // record can add an item and notifyAll wakes this loop.
            wait(left);
        }
    }

    public int count(Class<?> type) {
        int count = 0;
        for (Object item : received) {
            count += type.isInstance(item) ? 1 : 0;
        }
        return count;
    }

    /**
     * synchronized because notifyAll needs the monitor that await waits on; without it notifyAll
     * would throw IllegalMonitorStateException.
     */
    private synchronized void record(Object item) {
        received.add(item);
        notifyAll();
    }

    /** Cancels through FotaTask and joins the worker thread it starts, so that the cancel has taken effect. */
    private static void cancelAndJoin(boolean download) {
        // Snapshot of the threads that are alive before the cancel; each thread in the later
        // snapshot but not in this one is joined for up to five seconds.
        Set<Thread> before = new HashSet<Thread>(Thread.getAllStackTraces().keySet());
        if (download) {
            FotaTask.instance().downloadCancel();
        } else {
            FotaTask.instance().installCancel();
        }
        try {
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                if (!before.contains(thread)) {
                    thread.join(5000);
                }
            }
        } catch (InterruptedException e) {
            // Wrapped, because the callbacks that call this cannot throw InterruptedException.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String getPartNum(EcuId.EcuEnum ecuEnum) {
        partNumAsked.incrementAndGet();
        // Null for an ECU that software does not hold; any other ECU gets "P-" plus its enum name,
        // for example "P-TBOX".
        return software.containsKey(ecuEnum) ? "P-" + ecuEnum.name() : null;
    }

    @Override
    public String getNodeAddr(EcuId.EcuEnum ecuEnum) {
        return "0x7" + ecuEnum.getId();
    }

    @Override
    public String getSoftwareVersion(EcuId.EcuEnum ecuEnum) {
        return software.get(ecuEnum);
    }

    @Override
    public int getTargetFreeSpace(EcuId.EcuEnum ecuEnum) {
        return freeSpace;
    }

    @Override
    public String getHardwareVersion(EcuId.EcuEnum ecuEnum) {
        return "H1";
    }

    @Override
    public String getHardwareSerialNumber(EcuId.EcuEnum ecuEnum) {
        // With noSerialNumber set, every ECU answers null.
        return noSerialNumber ? null : "SN" + ecuEnum.getId();
    }

    @Override
    public String getTieroneName(EcuId.EcuEnum ecuEnum) {
        return "Tier One";
    }

    @Override
    public String getProductionDate(EcuId.EcuEnum ecuEnum) {
        return "2026-01-01";
    }

    @Override
    public void install(HuPackage pack) {
        installed.add(pack);
    }

    @Override
    public int verifyPackage(HuPackage pack) {
        return verifyResult;
    }

    @Override
    public String getTargetPath(EcuId.EcuEnum ecuEnum) {
        return target.getPath();
    }

    @Override
    public void onNewVersion(VersionInfo info) {
        record(info);
    }

    @Override
    public void onDownloadProgress(DownloadInfo info) {
        record(info);
        // count already includes the event just recorded, so it is 1 only at the first progress
        // event; joining the cancel's thread before this callback returns makes the cancel take
        // effect before the download goes on.
        if (cancelDownload && count(DownloadInfo.class) == 1) {
            cancelAndJoin(true);
        }
        // The last progress event, where savedBytes has reached the total, opens the latch.
        if (info.savedBytes == info.totalBytes) {
            downloaded.countDown();
        }
    }

    @Override
    public void onInstallCondition(InstallCondition condition) {
        record(condition);
    }

    @Override
    public void onInstallProgress(InstallInfo info) {
        record(info);
        // As for downloads, only the first install progress event cancels; the tests expect the
        // install to stop before the second ECU.
        if (cancelInstall && count(InstallInfo.class) == 1) {
            cancelAndJoin(false);
        }
    }

    @Override
    public void onInstallEnd(InstallResult result) {
        record(result);
    }

    @Override
    public void onError(ErrorInfo error) {
        record(error);
    }

    /** Hands a callback's one answer to the test thread, which waits for it with a timeout. */
    public static class Answer<T> implements QueryCallback<T>, Query2Callback<EcuId.EcuEnum, T>, FotaTask.SessionCallback {
        private final CountDownLatch latch = new CountDownLatch(1);
        private volatile T value;
        /**
         * Written before the latch opens, so it is visible once get returns.
         */
        public volatile EcuId.EcuEnum ecu;

        @Override
        public void onReceive(T t) {
            value = t;
            latch.countDown();
        }

        @Override
        public void onReceive(EcuId.EcuEnum ecuEnum, T t) {
            ecu = ecuEnum;
            onReceive(t);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void receiver(Session session) {
            // Unchecked cast: pass only an Answer<Session> as a SessionCallback, or the caller of
            // get meets a ClassCastException.
            onReceive((T) session);
        }

        public T get() throws InterruptedException {
            // Fails the test after five seconds without an answer; otherwise returns value, which
            // may be null, as getState gives once a session has ended.
            assertTrue("no answer came", latch.await(5, TimeUnit.SECONDS));
            return value;
        }
    }
}
