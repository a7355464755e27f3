/*
 * Drives FotaTask through a Fixture whose server offers HU 1.0 to 1.1 and ECU_ICM 2.0 to 2.1 while
 * TBOX stays at 5.0, with a fresh session around each test. A test either runs a step and waits
 * for the callback argument it expects, or first sets a Fixture flag or server line that makes one
 * step fail and then checks the error code. Tests that need another server stop the session, build
 * a new Fixture in a new folder and start again; the After method then stops that one.
 */
package com.selmero.iov.task;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.selmero.iov.Constant.ClickEvent;
import com.selmero.iov.Constant.EcuId;
import com.selmero.iov.Constant.Error;
import com.selmero.iov.Fixture;
import com.selmero.iov.event.info.DownloadInfo;
import com.selmero.iov.event.info.ErrorInfo;
import com.selmero.iov.event.info.InstallCondition;
import com.selmero.iov.event.info.InstallResult;
import com.selmero.iov.event.info.Session;
import com.selmero.iov.event.info.VersionInfo;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FotaTaskTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private Fixture vehicle;
    private Session session;

    @Before
    public void start() throws Exception {
        vehicle = new Fixture(folder.getRoot());
        session = vehicle.start();
    }

    @After
    public void stop() throws Exception {
        vehicle.stop();
    }

    @Test
    public void createOpensANewSession() throws Exception {
        vehicle.stop();
        // Session ids are expected to grow from one session to the next.
        assertTrue(vehicle.start().sessionID > session.sessionID);
    }

    @Test
    public void destroyEndsTheSession() throws Exception {
        vehicle.stop();
        // With no session, the expected answer is an ErrorInfo with DMG_CLI_EC_INVAL_OPERATION
        // rather than a version.
        FotaTask.instance().checkVersion();
        assertEquals(Error.DMG_CLI_EC_INVAL_OPERATION, vehicle.await(ErrorInfo.class).code);
    }

    @Test
    public void eventsReachTheLatestListener() throws Exception {
        Fixture other = new Fixture(folder.newFolder());
        // Registered after start registered vehicle; the test expects events to reach only the
        // listener registered last.
        FotaTask.instance().registerListener(other);
        FotaTask.instance().checkVersion();
        assertEquals("T1", other.await(VersionInfo.class).taskId);
        assertTrue(vehicle.received.isEmpty());
    }

    @Test
    public void checkVersionOffersTheEcusWhoseVersionDiffers() throws Exception {
        FotaTask.instance().checkVersion();
        VersionInfo info = vehicle.await(VersionInfo.class);
        // Two of the three ECUs: TBOX's server version 5.0 equals the 5.0 the vehicle reports, so
        // it is left out.
        assertEquals(2, info.arrEcuInfo.length);
        assertEquals(EcuId.HU_ID, info.arrEcuInfo[0].ecuId);
        assertEquals("P-HU", info.arrEcuInfo[0].ecuPartNum);
        assertEquals("1.0", info.arrEcuInfo[0].srcVer);
        assertEquals("1.1", info.arrEcuInfo[0].dstVer);
        assertEquals(EcuId.ECU_ICM_ID, info.arrEcuInfo[1].ecuId);
        // Only the offered packages count: 14 bytes of HU package plus 15 of ICM package gives 29.
        assertEquals(Fixture.HU_PACKAGE.length + Fixture.ICM_PACKAGE.length, info.packageSize);
    }

    @Test
    public void downloadCopiesThePackagesIntoTheTargetPath() throws Exception {
        vehicle.downloadNewVersion();
        // Each file keeps its server name in the target folder.
        assertArrayEquals(Fixture.HU_PACKAGE, Files.readAllBytes(new File(vehicle.target, "hu.pkg").toPath()));
        assertArrayEquals(Fixture.ICM_PACKAGE, Files.readAllBytes(new File(vehicle.target, "icm.pkg").toPath()));
        assertEquals(0, vehicle.count(ErrorInfo.class));
    }

    @Test
    public void downloadCancelStopsTheDownload() throws Exception {
        // The Fixture cancels inside the first progress event and waits for the cancel to take
        // effect, so exactly one progress event is expected.
        vehicle.cancelDownload = true;
        FotaTask.instance().checkVersion();
        vehicle.await(VersionInfo.class);
        FotaTask.instance().download();
        assertEquals(Error.DMG_CLI_EC_CANCELLED, vehicle.await(ErrorInfo.class).code);
        assertEquals(1, vehicle.count(DownloadInfo.class));
    }

    @Test
    public void installHandsTheDownloadedPackagesToTheVehicle() throws Exception {
        vehicle.downloadNewVersion();
        FotaTask.instance().install();
        InstallResult result = vehicle.await(InstallResult.class);
        // arrRe follows the offered order, HU then ECU_ICM, with 0 as success.
        assertEquals(0, result.arrRe[0].result);
        assertEquals(0, result.arrRe[1].result);
        assertEquals(2, vehicle.installed.size());
        assertEquals(EcuId.HU_ID, vehicle.installed.get(0).ecuEnum);
        // ecuPackage points at the downloaded copy, whose bytes must match the HU package.
        assertArrayEquals(Fixture.HU_PACKAGE, Files.readAllBytes(Paths.get(vehicle.installed.get(0).ecuPackage)));
    }

    @Test
    public void installCancelStopsBeforeTheNextEcu() throws Exception {
        vehicle.cancelInstall = true;
        vehicle.downloadNewVersion();
        FotaTask.instance().install();
        // Cancelled during HU's progress event, so HU is installed with result 0. ECU_ICM gets the
        // cancel code and never reaches the vehicle, and an ErrorInfo with the same code also
        // arrives.
        InstallResult result = vehicle.await(InstallResult.class);
        assertEquals(Error.DMG_CLI_EC_INSTALL_CANCELLED, vehicle.await(ErrorInfo.class).code);
        assertEquals(0, result.arrRe[0].result);
        assertEquals(Error.DMG_CLI_EC_INSTALL_CANCELLED, result.arrRe[1].result);
        assertEquals(1, vehicle.installed.size());
    }

    @Test
    public void updateResultTakesOnlyTheEcusOfTheUpdate() throws Exception {
        FotaTask.instance().checkVersion();
        vehicle.await(VersionInfo.class);
        Fixture.Answer<Integer> hu = new Fixture.Answer<Integer>();
        FotaTask.instance().updateResult(EcuId.EcuEnum.HU, 0, hu);
        assertEquals((Integer) 0, hu.get());
        Fixture.Answer<Integer> tbox = new Fixture.Answer<Integer>();
        // TBOX was not offered because its version is current, so the test expects
        // DMG_CLI_EC_INVAL_PARAM.
        FotaTask.instance().updateResult(EcuId.EcuEnum.TBOX, 0, tbox);
        assertEquals((Integer) Error.DMG_CLI_EC_INVAL_PARAM, tbox.get());
    }

    @Test
    public void deferredUpgradePlanTakesOnlyAFutureTime() throws Exception {
        Fixture.Answer<Integer> future = new Fixture.Answer<Integer>();
        // A time one hour ahead is accepted; one second in the past is refused.
        FotaTask.instance().setDeferredUpgradePlan(System.currentTimeMillis() + 3600000, future);
        assertEquals((Integer) 0, future.get());
        Fixture.Answer<Integer> past = new Fixture.Answer<Integer>();
        FotaTask.instance().setDeferredUpgradePlan(System.currentTimeMillis() - 1000, past);
        assertEquals((Integer) Error.DMG_CLI_EC_RESERVATION_UPGRADE_FAILED, past.get());
    }

    @Test
    public void disagreeingToDownloadDropsThePendingVersion() throws Exception {
        FotaTask.instance().checkVersion();
        vehicle.await(VersionInfo.class);
        Fixture.Answer<Integer> click = new Fixture.Answer<Integer>();
        FotaTask.instance().setClickEvent(ClickEvent.DISAGREE_DOWNLOAD, click);
        assertEquals((Integer) 0, click.get());
        assertNull(Fixture.versionInfo());
    }

    @Test
    public void aMissingVehicleFieldAbortsTheCheck() throws Exception {
        vehicle.noSerialNumber = true;
        FotaTask.instance().checkVersion();
        assertEquals(Error.DMG_CLI_EC_ECU_INFO_SN_ERROR, vehicle.await(ErrorInfo.class).code);
        // The check stops at the error and never offers a version.
        assertEquals(0, vehicle.count(VersionInfo.class));
    }

    @Test
    public void aPackageLargerThanTheFreeSpaceAbortsTheDownload() throws Exception {
        // One byte less than the HU package, the first ECU offered, so the download must stop
        // before hu.pkg is written.
        vehicle.freeSpace = Fixture.HU_PACKAGE.length - 1;
        FotaTask.instance().checkVersion();
        vehicle.await(VersionInfo.class);
        FotaTask.instance().download();
        assertEquals(Error.DMG_CLI_EC_DL_NO_SPACE, vehicle.await(ErrorInfo.class).code);
        assertFalse(new File(vehicle.target, "hu.pkg").exists());
    }

    @Test
    public void anUnmetConditionAbortsTheInstall() throws Exception {
        vehicle.stop();
        // isParkBrake=false overrides the default in the new server file; a new folder is needed
        // because the constructor requires its target folder to be new.
        vehicle = new Fixture(folder.newFolder(), "isParkBrake=false");
        vehicle.start();
        vehicle.downloadNewVersion();
        FotaTask.instance().install();
        assertEquals(Error.DMG_CLI_EC_INVAL_INSTALL_CONDITION, vehicle.await(ErrorInfo.class).code);
        // The condition event still arrives with the failed flag, and nothing is installed.
        assertFalse(vehicle.await(InstallCondition.class).isParkBrake);
        assertTrue(vehicle.installed.isEmpty());
    }
}
