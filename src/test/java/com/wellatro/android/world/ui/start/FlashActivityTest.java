/*
 * Tests the splash screen: the App setup it relies on, the signed system request it sends, and the
 * countdown that leads to sign-in when no token is stored. It also covers the skip button, which
 * opens the home screen when a token exists, and the runtime permission request. The first test
 * idles the main looper by hand to step through the countdown. The third reads the permission list
 * from a bare instance and grants permissions through the application's shadow before each launch.
 */
package com.wellatro.android.world.ui.start;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.wellatro.android.world.R;
import com.wellatro.android.world.TestServer;
import com.wellatro.android.world.app.App;
import com.wellatro.android.world.ui.home.TourFragment;
import com.wellatro.android.world.ui.sign.SignActivity;
import com.wellatro.android.world.utils.SPUtil;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import server.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FlashActivityTest {

    @AfterClass
    public static void stopServer() {
        TestServer.stop();
    }

    @Test
    public void withoutTokenSendsTheSignedSystemCallAndOpensSignInAfterTheCountdown() throws Exception {
        ApiServer server = TestServer.get();
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        assertEquals(RuntimeEnvironment.getApplication(), App.getContext());
        assertEquals(32, App.uuid.length());
        assertNotNull(App.getOaid());
        // Launching with the package's launch intent shows that FlashActivity is the app's entry
        // screen.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        FlashActivity activity = Robolectric.buildActivity(FlashActivity.class, launch).setup().get();
        assertNotNull(activity.findViewById(R.id.tv_red_skip));

        assertTrue(TestServer.await(() -> server.getLastBody() != null));
        JsonObject sent = JsonParser.parseString(server.getLastBody()).getAsJsonObject();
        // The body must carry the same code and versionCode the activity put in its map, plus a
        // channel field.
        assertEquals(activity.map.get("code"), sent.get("code").getAsString());
        assertEquals(activity.map.get("versionCode"), sent.get("versionCode").getAsString());
        assertTrue(sent.has("channel"));

        // After one second the countdown has not finished; after four seconds in total it has
        // opened sign-in and finished the splash screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(TestServer.nextScreen(activity));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = TestServer.nextScreen(activity);
        assertEquals(SignActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withATokenTheRingOpensTheHomeScreenOnItsHomeTab() throws Exception {
        TestServer.signIn("13900000001", "abc12345");
        FlashActivity activity = Robolectric.buildActivity(FlashActivity.class).setup().get();
        // tv_red_skip cuts the countdown short; with a token stored, it leads to MainActivity.
        activity.findViewById(R.id.tv_red_skip).performClick();
        Intent next = TestServer.nextScreen(activity);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.mTourFragment instanceof TourFragment);
        // Only the home tab's fragment exists after opening; the other two fields stay null.
        assertTrue(main.mTourFragment.isVisible());
        assertNull(main.mTravelFragment);
        assertNull(main.mPersonalFragment);
    }

    @Test
    public void asksForTheDeniedPermissionsOnlyAndNothingWhenAllAreGranted() {
        // A bare instance is enough to read the permission list without launching anything.
        String[] all = new FlashActivity().mPermissions;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        FlashActivity asking = Robolectric.buildActivity(FlashActivity.class).setup().get();
        // Robolectric records the permission request as a started activity with this action, and
        // the permission names travel as an extra.
        Intent request = shadowOf(asking).getNextStartedActivity();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", request.getAction());
        List<String> asked = Arrays.asList(request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"));
        assertFalse(asked.contains(Manifest.permission.CAMERA));
        assertTrue(asked.contains(Manifest.permission.RECORD_AUDIO));

        // With every listed permission granted, no request is started.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(all);
        FlashActivity granted = Robolectric.buildActivity(FlashActivity.class).setup().get();
        assertNull(shadowOf(granted).getNextStartedActivity());
    }
}
