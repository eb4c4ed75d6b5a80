/*
 * Robolectric tests of the bonus-cat screen: its radar chart of five progress values against
 * per-axis maxima, the claim button with its popup, and its links. call sends requests as the
 * signed-in user and requires status 200 in each answer. next idles the main looper before
 * clicking, so a bound click fires, and returns the class of the screen started. The first test
 * builds an invitation chain with the HomeTabsTest helpers before reading the chart. The second
 * feeds a parsed bean straight to getBonusCat, with no server involved.
 */
package com.wellatro.android.world.ui.personal;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;
import com.wellatro.android.world.R;
import com.wellatro.android.world.TestServer;
import com.wellatro.android.world.tool.eneity.BonusCatBean;
import com.wellatro.android.world.ui.tour.MapActivity;
import com.wellatro.android.world.utils.PopwUtil;
import com.wellatro.android.world.utils.SPUtil;
import com.wellatro.android.world.utils.heartbeat.ForegroundCallbacks;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.Arrays;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static com.wellatro.android.world.ui.home.HomeTabsTest.bindInviter;
import static com.wellatro.android.world.ui.home.HomeTabsTest.invitationCode;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BonusCatActivityTest {

    @AfterClass
    public static void stopServer() {
        TestServer.stop();
    }

    /** ButterKnife's bound clicks stay off until a main-looper post runs: let it run before the looper is reset. */
    @After
    public void letBoundClicksOnAgain() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Calls the stand-in as the signed-in user, the way the map screen claims its stages ("cat/city/stage"). */
    static void call(String path, int times) throws IOException {
        // A new request is built for each repeat, so times counts server calls, for example 6 for
        // six stages.
        for (int i = 0; i < times; i++) {
            Request request = new Request.Builder()
                    .url(RuntimeEnvironment.getApplication().getString(R.string.base_url) + "v1/" + path)
                    .header("Authorization", SPUtil.getString("token")).build();
            try (Response response = new OkHttpClient().newCall(request).execute()) {
                // Each answer must contain status 200, so a failed call stops the test at that
                // call.
                assertTrue(response.body().string().contains("\"statusCode\":200"));
            }
        }
    }

    static String next(Activity activity, int view) {
        // Idling first turns the bound clicks back on, so the click below reaches the view's
        // handler.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(view).performClick();
        return TestServer.nextScreen(activity).getComponent().getClassName();
    }

    @Test
    public void bonusCatShowsProgressAndActivityClaimsTheFullCatAndLinksOn() throws Exception {
        // This is the account's own code, which a friend binds further down.
        String code = invitationCode("13600000011");
        call("cat/city/stage", 6);
        // One Application per process on a phone; Robolectric makes one per test but keeps statics.
        ForegroundCallbacks.instance = null;
        ForegroundCallbacks.init(RuntimeEnvironment.getApplication());
        BonusCatActivity alone = Robolectric.buildActivity(BonusCatActivity.class).setup().get();
        // With no friends yet, the invite and team values are 0, and the stage value shows the 6
        // claims just made.
        assertTrue(TestServer.await(() -> alone.mChart.data.size() == 5));
        assertEquals(Arrays.asList(2f, 6f, 0f, 0f, 0f), alone.mChart.data);

        // A friend binds this account's code in the me tab, and a friend of that friend binds theirs.
        bindInviter("13600000012", code);
        // Binding the friend's code from a third account gives this account 1 direct friend and 2
        // team members, which show up below as 1f and 2f.
        bindInviter("13600000013", invitationCode("13600000012"));
        // Signing in again makes this account the current user before its screen opens.
        TestServer.signIn("13600000011", "abc12345");
        BonusCatActivity cat = Robolectric.buildActivity(BonusCatActivity.class).setup().get();
        // The screen is ready only when both the chart data and speeds have arrived.
        assertTrue(TestServer.await(() -> cat.mChart.data.size() == 5 && cat.speeds != null));
        assertEquals("已完成100.0%", cat.personalPercentage.getText().toString());
        assertEquals(View.VISIBLE, cat.buttoncat.getVisibility());
        assertArrayEquals(new String[]{"旅行城市", "领取奖励", "邀请好友", "好友团队", "分红猫"}, cat.mChart.titles);
        assertEquals(Arrays.asList(2f, 6f, 1f, 2f, 0f), cat.mChart.data);
        // Each value is drawn against its own axis maximum, in the same order as the titles.
        assertArrayEquals(new Float[]{10f, 12f, 5f, 5f, 2f}, cat.mChart.maxValue);

        // Clearing the static popup reference means the wait below can only end on the popup that
        // this click opens.
        PopwUtil.popupWindow = null;
        cat.buttoncat.performClick();
        // Claiming the cat resets the progress to 0.0% and hides the claim button.
        assertTrue(TestServer.await(() -> PopwUtil.popupWindow != null && cat.personalPercentage.getText().toString().equals("已完成0.0%")));
        assertEquals(View.GONE, cat.buttoncat.getVisibility());
        // The popup's OK button leads to the share screen.
        PopwUtil.popupWindow.getContentView().findViewById(R.id.popw_cat_ok).performClick();
        assertEquals(ShareActivity.class.getName(), TestServer.nextScreen(cat).getComponent().getClassName());

        assertEquals(ShareActivity.class.getName(), next(cat, R.id.share));
        assertEquals(MapActivity.class.getName(), next(cat, R.id.city));
        // Without this idle, the click on the last button would be ignored.
        shadowOf(Looper.getMainLooper()).idle();
        cat.findViewById(R.id.video).performClick();
        // The video button finishes the screen instead of starting a new one.
        assertTrue(cat.isFinishing());
    }

    @Test
    public void chartValuesAreCappedAtTheirAxisAndDrawnInBlue() {
        BonusCatActivity cat = Robolectric.buildActivity(BonusCatActivity.class).setup().get();
        // Gson accepts the unquoted names in this JSON. Here "a" has 12 against a maximum of 10,
        // and "e" has 9 against a maximum of 2.
        cat.getBonusCat(new Gson().fromJson("{statusCode:200,data:[{name:a,now:12,max:10},{name:b,now:10,max:10},"
                + "{name:c,now:3,max:10},{name:d,now:0,max:4},{name:e,now:9,max:2}]}", BonusCatBean.class));
        // Each value is capped at its axis maximum: 12 becomes 10 and 9 becomes 2, while 10, 3 and
        // 0 pass unchanged.
        assertEquals(Arrays.asList(10f, 10f, 3f, 0f, 2f), cat.mChart.data);
        // The expected colour is blue with full alpha.
        assertEquals(0xFF2D9EFF, cat.mChart.valuePaintColor);
    }
}
