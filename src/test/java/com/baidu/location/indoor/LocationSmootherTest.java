package com.baidu.location.indoor;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.meltavan.immigrationwh.AppTestBase;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** The smoother that fixes are handed to: what it reports through its listener, and its stop. */
public class LocationSmootherTest extends AppTestBase {

    @After
    public void clearLocation() {
        System.clearProperty("immigrationwh.location");
    }

    /** A fix at this place ("lat,lng,city,cityCode"), as the location client reports it. */
    private static BDLocation fixAt(String place) {
        System.setProperty("immigrationwh.location", place);
        LocationClient client = new LocationClient(RuntimeEnvironment.getApplication());
        List<BDLocation> fixes = new ArrayList<>();
        client.registerLocationListener(fixes::add);
        client.start();
        idle(0);
        client.stop();
        return fixes.get(0);
    }

    @Test
    public void reportsTheFixItIsGivenUntilStopped() {
        List<BDLocation> reported = new ArrayList<>();
        LocationSmoother smoother = new LocationSmoother();
        smoother.listener = reported::add;
        smoother.update(fixAt("30.5928,114.3055,武汉市,420100"));
        idle(1000);
        assertEquals(30.5928, reported.get(0).getLatitude(), 1e-9);
        assertEquals(114.3055, reported.get(0).getLongitude(), 1e-9);

        // stop ends the polling and forgets the estimate
        smoother.stop();
        assertFalse(smoother.handler.hasCallbacks(smoother.pollRunnable));
        assertNull(smoother.estimate);
    }
}
