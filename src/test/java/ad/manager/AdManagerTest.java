/*
 * Robolectric tests for AdManager, run against an application whose ad config preferences are
 * seeded so that position "pos" with ad id 104 is configured. The tests check that a batch request
 * returns the engine's entities, and that display, click and app lifecycle reports reach
 * manager.engine and give the expected AdResult. They also check that getMultiPositionAd refuses
 * the main thread, a negative time and any batch holding an unconfigured request.
 */
package ad.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.tmsdk.module.ad.StyleAdEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AdManagerTest {
    private AdManager manager;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // StartOptions points the server address at the loopback host.
        d.e.AdSdk.start(app, new d.e.StartOptions() {
            @Override
            public String getServerAddress() {
                return "127.0.0.1";
            }
        });
        // commit writes synchronously, so the seeded position and the "104" count of 2 are in
        // place before the manager is created; the first test expects that count back as two
        // entities.
        app.getSharedPreferences("tms_ad_config", 0).edit().putString("position", "pos").putInt("104", 2).commit();
        manager = new AdManager();
        manager.onCreate(app);
        manager.init();
    }

    private static <T> T offMain(Callable<T> call) throws Exception {
        try {
            // Runs the call on a fresh worker thread and blocks on it, so the manager sees a
            // non-main thread.
            return Executors.newSingleThreadExecutor().submit(call).get();
        } catch (ExecutionException e) {
            // Unwraps the ExecutionException so callers see the exception the manager itself
            // threw.
            throw (Exception) e.getCause();
        }
    }

    private void rejects(Class<? extends Exception> expected, List<AdRequest> batch, long time) throws Exception {
        try {
            offMain(() -> manager.getMultiPositionAd(batch, time));
            // fail throws AssertionError, which is an Error, so the catch below does not swallow
            // it.
            fail("accepted " + batch);
        } catch (Exception e) {
            // assertSame on the class demands that exact type; a subclass would fail.
            assertSame(expected, e.getClass());
        }
    }

    @Test
    public void servesTheConfiguredPositionsFromTheEngine() throws Exception {
        AdRequest request = new AdRequest("pos", 104);
        HashMap<AdRequest, List<StyleAdEntity>> map = offMain(() -> manager.getMultiPositionAd(Collections.singletonList(request), 500));
        assertEquals(1, map.size());
        assertEquals(2, map.get(request).size());
        assertEquals(104, map.get(request).get(0).adId);
    }

    @Test
    public void reportsReachTheEngineAndReturnItsResult() throws Exception {
        StyleAdEntity ad = new StyleAdEntity("pos", 104);
        manager.onAdDisplay(ad);
        manager.onAdClick(ad);
        assertEquals(Collections.singletonList(ad), manager.engine.displayed);
        assertEquals(Collections.singletonList(ad), manager.engine.clicked);
        File apk = File.createTempFile("ad-", ".apk");
        assertEquals(AdResult.SUCCEED, manager.onAdAppDownloadStart(ad));
        assertEquals(AdResult.SUCCEED, manager.onAdAppDownloadSucceed(ad, apk.getPath()));
        assertEquals(AdResult.SUCCEED, manager.onAdAppInstall(ad));
        assertEquals(AdResult.SUCCEED, manager.onAdAppActive(ad));
        // A second activation report for the same entity is expected to be flagged as a repeat.
        assertEquals(AdResult.REPETITION_REPORT, manager.onAdAppActive(ad));
    }

    @Test
    public void refusesTheMainThreadAndANegativeTimeButNotAnEmptyBatch() throws Exception {
        try {
            // Called on the test thread, which Robolectric treats as the main thread, so
            // IllegalStateException is expected.
            manager.getMultiPositionAd(Collections.singletonList(new AdRequest("pos", 104)), 500);
            fail();
        } catch (IllegalStateException expected) {
        }
        rejects(IllegalArgumentException.class, Collections.singletonList(new AdRequest("pos", 104)), -1);
        // Also on the main thread and with a negative time, yet for an empty batch the test
        // expects an empty map rather than either exception.
        assertTrue(manager.getMultiPositionAd(Collections.emptyList(), -1).isEmpty());
    }

    @Test
    public void oneUnconfiguredPositionRejectsTheWholeBatch() throws Exception {
        AdRequest configured = new AdRequest("pos", 104);
        // Each batch pairs the configured request with one bad one (unknown id, unknown position,
        // empty position or null), and the whole call is expected to throw.
        rejects(IllegalArgumentException.class, Arrays.asList(configured, new AdRequest("pos", 105)), 500);
        rejects(IllegalArgumentException.class, Arrays.asList(configured, new AdRequest("other", 104)), 500);
        rejects(IllegalArgumentException.class, Arrays.asList(configured, new AdRequest("", 104)), 500);
        rejects(IllegalArgumentException.class, Arrays.asList(configured, null), 500);
    }
}
