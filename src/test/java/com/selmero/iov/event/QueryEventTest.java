/*
 * Runs QueryEvent calls against a session that the Fixture opens before each test and closes after
 * it, reading answers through Fixture.Answer. Besides the plain queries, it checks two things.
 * clearState must drop the version found by checkVersion and lead to the vehicle being asked for
 * part numbers again. getVersionInfo must be null until checkVersion has found a version.
 */
package com.selmero.iov.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.selmero.iov.Constant.EcuId;
import com.selmero.iov.Constant.State;
import com.selmero.iov.Fixture;
import com.selmero.iov.event.info.EcuInfoExp;
import com.selmero.iov.event.info.LocalVersionInfo;
import com.selmero.iov.event.info.VersionInfo;
import com.selmero.iov.task.FotaTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class QueryEventTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private Fixture vehicle;

    @Before
    public void start() throws Exception {
        vehicle = new Fixture(folder.getRoot());
        vehicle.start();
    }

    @After
    public void stop() throws Exception {
        vehicle.stop();
    }

    @Test
    public void getStateIsIdleInASession() throws Exception {
        assertEquals(State.Status.DMG_CLI_STATE_IDLE, Fixture.state());
    }

    @Test
    public void clearStateForgetsThePendingVersionAndReadsTheLocalVersionsAgain() throws Exception {
        FotaTask.instance().checkVersion();
        vehicle.await(VersionInfo.class);
        int asked = vehicle.partNumAsked.get();
        QueryEvent.getInstance().clearState();
        // Polls up to 100 times at 20 ms until both hold: no pending version, and at least one
        // more getPartNum call than before clearState; either one alone keeps the loop going.
        for (int i = 0; Fixture.versionInfo() != null || vehicle.partNumAsked.get() == asked; i++) {
            assertTrue("the state was not cleared", i < 100);
            Thread.sleep(20);
        }
        assertEquals(State.Status.DMG_CLI_STATE_IDLE, Fixture.state());
    }

    @Test
    public void getLocalVersionInfoListsThePresentEcus() throws Exception {
        Fixture.Answer<LocalVersionInfo> answer = new Fixture.Answer<LocalVersionInfo>();
        QueryEvent.getInstance().getLocalVersionInfo(answer);
        EcuInfoExp[] ecus = answer.get().arrEcuInfo;
        // All three Fixture ECUs have part numbers, so all three are listed; expecting TBOX at
        // index 1 relies on the order in which the client lists them.
        assertEquals(3, ecus.length);
        assertEquals(EcuId.TBOX_ID, ecus[1].ecuId);
        assertEquals("P-TBOX", ecus[1].ecuPartNum);
        assertEquals("5.0", ecus[1].versionName);
    }

    @Test
    public void getSDKVersionAnswers() throws Exception {
        Fixture.Answer<String> answer = new Fixture.Answer<String>();
        QueryEvent.getInstance().getSDKVersion(answer);
        assertFalse(answer.get().isEmpty());
    }

    @Test
    public void getECUNameAnswersAlikeWithAndWithoutCallback() throws Exception {
        Fixture.Answer<String> answer = new Fixture.Answer<String>();
        QueryEvent.getInstance().getECUName(EcuId.EcuEnum.ECU_ICM, answer);
        // The direct answer must equal the callback's answer, and the callback also reports which
        // ECU it answered for.
        assertEquals(QueryEvent.getInstance().getECUName(EcuId.EcuEnum.ECU_ICM), answer.get());
        assertSame(EcuId.EcuEnum.ECU_ICM, answer.ecu);
        assertFalse(answer.get().isEmpty());
    }

    @Test
    public void getVersionInfoGivesThePendingVersion() throws Exception {
        assertNull(Fixture.versionInfo());
        FotaTask.instance().checkVersion();
        VersionInfo offered = vehicle.await(VersionInfo.class);
        VersionInfo pending = Fixture.versionInfo();
        assertEquals(offered.taskId, pending.taskId);
        // Index 1 is ECU_ICM, the second ECU offered, with dstVer 2.1.
        assertEquals(offered.arrEcuInfo[1].dstVer, pending.arrEcuInfo[1].dstVer);
    }
}
