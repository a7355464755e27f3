/*
 * Calls JniTools' static entry points directly after saveSysi and registerListener hand them the
 * Fixture, without creating a session. It checks that verifyPackage and install pass only a
 * HuPackage on to the vehicle, answering ERROR_PARAMS_INPUT_INVALID for a string or for null. It
 * also checks that EventHandler ignores a null event and delivers an event's error before its
 * data.
 */
package com.selmero.iov;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.selmero.iov.Constant.Error;
import com.selmero.iov.event.info.ErrorInfo;
import com.selmero.iov.event.info.HuPackage;
import com.selmero.iov.event.info.OtaEvent;
import com.selmero.iov.event.info.VersionInfo;
import com.selmero.iov.task.FotaTask;

import java.util.Arrays;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class JniToolsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private Fixture vehicle;

    @Before
    public void start() throws Exception {
        vehicle = new Fixture(folder.getRoot());
        JniTools.saveSysi(vehicle);
        FotaTask.instance().registerListener(vehicle);
    }

    @Test
    public void onlyAHuPackageReachesTheVehicle() {
        // JniTools gives 7 back only if the call reached the vehicle.
        vehicle.verifyResult = 7;
        assertEquals(Error.ERROR_PARAMS_INPUT_INVALID, JniTools.verifyPackage("package"));
        assertEquals(Error.ERROR_PARAMS_INPUT_INVALID, JniTools.verifyPackage(null));
        assertEquals(7, JniTools.verifyPackage(new HuPackage()));
        JniTools.install("package");
        JniTools.install(null);
        assertTrue(vehicle.installed.isEmpty());
        HuPackage pack = new HuPackage();
        JniTools.install(pack);
        assertEquals(Arrays.asList(pack), vehicle.installed);
    }

    @Test
    public void eventHandlerDropsANullEventAndReportsTheErrorBeforeTheData() {
        JniTools.EventHandler(null, null);
        assertTrue(vehicle.received.isEmpty());
        OtaEvent event = new OtaEvent();
        event.err = new ErrorInfo();
        event.eventData = new VersionInfo();
        JniTools.EventHandler(event, null);
        // One event yields two callbacks: onError with err, then onNewVersion with the
        // VersionInfo.
        assertEquals(2, vehicle.received.size());
        assertSame(event.err, vehicle.received.get(0));
        assertSame(event.eventData, vehicle.received.get(1));
    }
}
