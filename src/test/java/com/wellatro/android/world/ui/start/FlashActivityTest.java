package com.wellatro.android.world.ui.start;

import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.wellatro.android.world.R;
import com.wellatro.android.world.TestServer;
import com.wellatro.android.world.app.App;
import com.wellatro.android.world.ui.sign.SignActivity;
import com.wellatro.android.world.utils.SPUtil;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import server.ApiServer;

import static org.junit.Assert.assertEquals;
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
        assertEquals(32, App.replace.length());
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        FlashActivity activity = Robolectric.buildActivity(FlashActivity.class, launch).setup().get();
        assertNotNull(activity.findViewById(R.id.tv_red_skip));

        assertTrue(TestServer.await(() -> server.getLastBody() != null));
        JsonObject sent = JsonParser.parseString(server.getLastBody()).getAsJsonObject();
        assertEquals(activity.map.get("code"), sent.get("code").getAsString());
        assertEquals(activity.map.get("versionCode"), sent.get("versionCode").getAsString());
        assertTrue(sent.has("channel"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(TestServer.nextScreen(activity));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = TestServer.nextScreen(activity);
        assertEquals(SignActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tapOnTheRingOpensAtOnceAndATokenOpensTheHomeScreen() throws Exception {
        SPUtil.saveString("token", "t");
        FlashActivity activity = Robolectric.buildActivity(FlashActivity.class).setup().get();
        activity.findViewById(R.id.tv_red_skip).performClick();
        Intent next = TestServer.nextScreen(activity);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
