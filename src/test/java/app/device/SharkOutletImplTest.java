/*
 * Checks that SharkOutletImpl reports this device's screen, build and app facts, and that values
 * saved on one instance come back from its getters. Before each test, setUp makes the
 * d.e.AdSdk.start call with Robolectric's application and options that override only
 * getServerAddress to a loopback address. The collecting test compares each DeviceInfo field with
 * what Android reports directly. The storage test saves a guid, an RsaKey, a RecordData and a
 * check time, then reads each one back and flips the test-state flag both ways.
 */
package app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Build;
import android.util.DisplayMetrics;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SharkOutletImplTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Runs before every test, so each test begins after this start call has been made with the
        // same application that the assertions read from.
        d.e.AdSdk.start(app, new d.e.StartOptions() {
            @Override
            public String getServerAddress() {
                return "127.0.0.1";
            }
        });
    }

    @Test
    public void collectsTheDeviceInfoOfThisDevice() {
        DeviceInfo info = new SharkOutletImpl().collectDeviceInfo(true);
        DisplayMetrics metrics = app.getResources().getDisplayMetrics();
        // The expected size string puts the long side first, whatever the orientation: a 480 by
        // 800 display gives "800*480" either way.
        int longSide = Math.max(metrics.widthPixels, metrics.heightPixels);
        int shortSide = Math.min(metrics.widthPixels, metrics.heightPixels);
        assertEquals(longSide + "*" + shortSide, info.screenSize);
        assertEquals(Build.BRAND, info.brand);
        assertEquals(Build.MODEL, info.model);
        assertEquals(Build.VERSION.SDK_INT, info.sdkInt);
        assertEquals(app.getPackageName(), info.packageName);
        // The app id is expected to be the package name too, not a separate value.
        assertEquals(app.getPackageName(), info.appId);
        // Memory and CPU count depend on the host, so these checks only set lower bounds.
        assertTrue(info.totalMemory > 1);
        assertTrue(info.cpuCount >= 1);
    }

    @Test
    public void savedStateComesBackFromTheGetters() {
        SharkOutletImpl outlet = new SharkOutletImpl();
        outlet.saveGuid("guid-1", true);
        RsaKey key = new RsaKey();
        key.head = "head";
        key.body = "body";
        outlet.saveRsaKey(key);
        RecordData record = new RecordData();
        record.type = 3;
        record.timestamp = 1700000000000L;
        record.content = "content";
        outlet.saveRecord(record);
        // The check time is one more than the record's timestamp, so the test fails if either
        // getter returns the other's value.
        outlet.saveGuidUpdateCheckTime(1700000000001L);

        assertEquals("guid-1", outlet.getGuid());
        assertEquals("head", outlet.getStoredRsaKey().head);
        assertEquals("body", outlet.getStoredRsaKey().body);
        RecordData stored = outlet.getStoredRecord();
        assertEquals(3, stored.type);
        assertEquals(1700000000000L, stored.timestamp);
        assertEquals("content", stored.content);
        assertEquals(1700000000001L, outlet.getGuidUpdateCheckTime());

        // A fresh instance starts with the test state off, and setTestState is checked in both
        // directions.
        assertFalse(outlet.isTestState());
        outlet.setTestState(true);
        assertTrue(outlet.isTestState());
        outlet.setTestState(false);
        assertFalse(outlet.isTestState());
    }
}
