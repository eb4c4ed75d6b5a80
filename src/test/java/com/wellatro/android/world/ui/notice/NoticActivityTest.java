/*
 * Robolectric tests of the notice screen: its personal-message tab, which pages messages from the
 * test server with a pull-up load-more and shows an unread count, and its announcement list, which
 * is built from what the home screen cached. A shadow Instrumentation passes every started intent
 * through a Parcel, so the screen that opens receives rebuilt extras rather than the caller's
 * objects. Each test signs in its own account, builds the screen, waits on conditions with
 * TestServer.await, and drives the views through row and pullUp. The helpers get and
 * unreadOnServer read server state directly with the signed-in token. freshStart resets the static
 * unread count before each test, and the server is stopped once after the whole class.
 */
package com.wellatro.android.world.ui.notice;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.wellatro.android.world.R;
import com.wellatro.android.world.TestServer;
import com.wellatro.android.world.app.App;
import com.wellatro.android.world.tool.eneity.NoticeBean;
import com.wellatro.android.world.ui.start.MainActivity;
import com.wellatro.android.world.utils.ACache;
import com.wellatro.android.world.utils.DateUtil;
import com.wellatro.android.world.utils.SPUtil;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The shadow is installed for every test in this class, so any screen started here receives a
 * parcelled copy of its intent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NoticActivityTest.ParcelingInstrumentation.class)
public class NoticActivityTest {

    /** Hands a started screen its intent through a Parcel, as a device does: extras are copies taken at the start. */
    @Implements(Instrumentation.class)
    public static class ParcelingInstrumentation extends ShadowInstrumentation {
        @Implementation
        @Override
        protected Instrumentation.ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, Activity target, Intent intent, int requestCode, Bundle options) {
            Parcel parcel = Parcel.obtain();
            intent.writeToParcel(parcel, 0);
            // This rewinds the parcel to its start. Without it, createFromParcel would read from
            // past the written data.
            parcel.setDataPosition(0);
            Intent sent = Intent.CREATOR.createFromParcel(parcel);
            parcel.recycle();
            // The extras are read with this class loader, which has to see the app's classes so
            // that a bean passed as an extra can be rebuilt.
            sent.setExtrasClassLoader(NoticActivityTest.class.getClassLoader());
            // The rebuilt copy, not the caller's intent, goes down the normal shadow path, so the
            // intent recorded as started is the copy.
            return super.execStartActivity(who, contextThread, token, target, sent, requestCode, options);
        }
    }

    @AfterClass
    public static void stopServer() {
        // The server is shared by all tests of the class and is stopped only once, after the last
        // of them.
        TestServer.stop();
    }

    /** The count a fresh start of the app holds (static fields outlive a test here). */
    @Before
    public void freshStart() {
        // Without this reset, a count lowered by one test would become the starting count of the
        // next test.
        NoticBean.get().setUnreadMsg(0);
    }

    @Test
    public void messagesShowTheFirstPageUnreadMarkedWithTheCountAndLoadMoreAddsPagesUntilNoMore() throws Exception {
        // Each test uses a different account, so messages marked read in one test do not change
        // the counts another test expects.
        TestServer.signIn("13800009001", "abc12345");
        NoticActivity activity = Robolectric.buildActivity(NoticActivity.class).setup().get();
        PerFragment fragment = activity.perFragment;
        // The first page arrives asynchronously and holds 5 messages, so the test waits rather
        // than checking right after setup.
        assertTrue(TestServer.await(() -> fragment.list.size() == 5));
        assertEquals("未读消息：7", activity.noticCount.getText().toString());
        PerAdapter.ViewHolder first = (PerAdapter.ViewHolder) row(fragment.perrv, 0);
        assertEquals("招财猫进度", first.biaoti.getText().toString());
        // textView140 is the unread mark, and it is visible because the first message of a fresh
        // account has not been read.
        assertEquals(View.VISIBLE, first.textView140.getVisibility());

        // A load-more lost to the network is asked for again by the next one.
        TestServer.get().stop();
        // With the server stopped the load-more request fails. Waiting for page to equal 1 shows
        // that the failed page was not counted, so the next pull asks for that same page again.
        pullUp(fragment);
        assertTrue(TestServer.await(() -> fragment.page == 1));
        TestServer.get().start();
        // Idling a simulated second lets the refresh layout leave its loading state before the
        // next drag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pullUp(fragment);
        // The retry brings the 2 remaining messages, so the list grows from 5 to 7, and the last
        // one has the subject checked below.
        assertTrue(TestServer.await(() -> fragment.list.size() == 7));
        assertEquals("系统通知", fragment.list.get(6).getSubject());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pullUp(fragment);
        // A third pull finds no further page: a toast appears and the list stays at 7 rows.
        assertTrue(TestServer.await(() -> "暂无更多公告".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(7, fragment.list.size());
    }

    @Test
    public void openingAnUnreadMessageShowsItMarksItReadAndLowersTheCount() throws Exception {
        TestServer.signIn("13800009002", "abc12345");
        NoticActivity activity = Robolectric.buildActivity(NoticActivity.class).setup().get();
        // The count label is filled only after the server answers, so the test waits for 7 before
        // clicking.
        assertTrue(TestServer.await(() -> activity.noticCount.getText().toString().equals("未读消息：7")));
        PerAdapter.ViewHolder first = (PerAdapter.ViewHolder) row(activity.perFragment.perrv, 0);
        // The click hides the row's mark and lowers the label from 7 to 6 at once; both are
        // asserted without any wait.
        first.itemView.performClick();
        assertEquals(View.GONE, first.textView140.getVisibility());
        assertEquals("未读消息：6", activity.noticCount.getText().toString());

        // nextScreen gives back the intent the click started, which is the copy produced by the
        // parceling shadow.
        Intent open = TestServer.nextScreen(activity);
        assertEquals(PerActivity.class.getName(), open.getComponent().getClassName());
        // Built from that intent, the detail screen shows the subject, the first 10 characters of
        // the formatted time, and the text, all carried in the extras.
        PerActivity per = Robolectric.buildActivity(PerActivity.class, open).setup().get();
        assertEquals("招财猫进度", per.subject.getText().toString());
        assertEquals(DateUtil.longToDate(1704585600000L).substring(0, 10), per.shijian.getText().toString());
        assertEquals("您的招财猫进度已更新。", per.text.getText().toString());
        // The read is reported to the server asynchronously, so the test polls until the server's
        // own unread count is 6.
        assertTrue(TestServer.await(() -> unreadOnServer() == 6));

        // A new notice screen reloads from the server. Row 0 staying unmarked and row 1 still
        // marked shows that the read was stored on the server, not only in the first screen.
        NoticActivity again = Robolectric.buildActivity(NoticActivity.class).setup().get();
        assertTrue(TestServer.await(() -> again.perFragment.list.size() == 5));
        assertEquals("未读消息：6", again.noticCount.getText().toString());
        assertEquals(View.GONE, ((PerAdapter.ViewHolder) row(again.perFragment.perrv, 0)).textView140.getVisibility());
        assertEquals(View.VISIBLE, ((PerAdapter.ViewHolder) row(again.perFragment.perrv, 1)).textView140.getVisibility());
    }

    /** How many announcements the home screen has cached. */
    private static int cached() {
        // The home screen stores a NoticeBean in ACache under this cache name and key. When
        // nothing is cached the result is null, which counts as 0.
        NoticeBean cached = (NoticeBean) ACache.get(App.context, "noticestBean").getAsObject("keys");
        return cached == null ? 0 : cached.getData().size();
    }

    /** Opens the home screen of a signed-in account and waits until it has cached the stand-in's announcements. */
    private static void homeScreen(String phone) throws Exception {
        TestServer.signIn(phone, "abc12345");
        // The count is taken before the home screen opens, so the wait below ends on new
        // announcements and not on a cache left by an earlier call.
        int before = cached();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(TestServer.await(() -> cached() > before));
    }

    @Test
    public void announcementsTheHomeScreenReceivedAreListedAndOpenInTheirDetails() throws Exception {
        // The notice screen is built right after the cache is filled, and the test asserts on its
        // rows without waiting for any network answer.
        homeScreen("13800009003");
        NoticActivity activity = Robolectric.buildActivity(NoticActivity.class).setup().get();
        // Position 1 holds the older announcement, because the list puts the newest first (see the
        // last test).
        NoticestAdapter.ViewHolder second = (NoticestAdapter.ViewHolder) row(activity.noticRv, 1);
        assertEquals("欢迎来到旅行世界", second.biaoti.getText().toString());
        assertEquals(DateUtil.longToDate(1704067200000L).substring(0, 10), second.shi.getText().toString());
        second.itemView.performClick();

        Intent open = TestServer.nextScreen(activity);
        assertEquals(NoticestDetailsActivity.class.getName(), open.getComponent().getClassName());
        NoticestDetailsActivity details = Robolectric.buildActivity(NoticestDetailsActivity.class, open).setup().get();
        assertEquals("欢迎来到旅行世界", details.subject.getText().toString());
        assertEquals("新手须知", details.secondSubject.getText().toString());
        assertEquals("每天登录旅行，邀请好友一起加速，收益自动存入钱包。", details.text.getText().toString());
        assertEquals(DateUtil.longToDate(1704067200000L).substring(0, 10), details.shijian.getText().toString());
        // The back button finishes the details screen.
        details.findViewById(R.id.button_backward).performClick();
        assertTrue(details.isFinishing());
    }

    @Test
    public void unreadCountDropsOnlyForUnreadMessagesAndCountsEveryPage() throws Exception {
        TestServer.signIn("13800009004", "abc12345");
        get("v1/userMsg/2/7");
        NoticActivity activity = Robolectric.buildActivity(NoticActivity.class).setup().get();
        assertTrue(TestServer.await(() -> activity.perFragment.list.size() == 5));
        assertEquals("未读消息：6", activity.noticCount.getText().toString());
        row(activity.perFragment.perrv, 0).itemView.performClick();
        assertEquals("未读消息：6", activity.noticCount.getText().toString());
        row(activity.perFragment.perrv, 1).itemView.performClick();
        assertEquals("未读消息：5", activity.noticCount.getText().toString());
        // The static NoticBean count shared across screens matches the label, at 5.
        assertEquals(5, NoticBean.get().getUnreadMsg());
    }

    @Test
    public void announcementsAreListedNewestFirstAndEachOnceWhenAnotherAccountReceivesThemAgain() throws Exception {
        // With nothing cached yet in this test, the announcement list has no rows.
        NoticActivity empty = Robolectric.buildActivity(NoticActivity.class).setup().get();
        assertEquals(0, empty.noticRv.getAdapter().getItemCount());

        homeScreen("13800009005");
        // A second account receives the same two announcements again, and the list still shows 2
        // rows, not 4, so repeated announcements are merged.
        homeScreen("13800009006");
        NoticActivity activity = Robolectric.buildActivity(NoticActivity.class).setup().get();
        assertEquals(2, activity.noticRv.getAdapter().getItemCount());
        NoticestAdapter.ViewHolder first = (NoticestAdapter.ViewHolder) row(activity.noticRv, 0);
        // Row 0 is the newer of the two, which shows the newest-first order.
        assertEquals("春节活动", first.biaoti.getText().toString());
        assertEquals("活动说明", first.fu.getText().toString());
        assertEquals(DateUtil.longToDate(1704153600000L).substring(0, 10), first.shi.getText().toString());
        first.itemView.performClick();
        // The full text of the announcement travels to the details screen in the "text" extra.
        assertEquals("春节期间旅行收益翻倍。", TestServer.nextScreen(activity).getStringExtra("text"));
    }

    /** The row at position, scrolled into sight. */
    private static RecyclerView.ViewHolder row(RecyclerView list, int position) throws InterruptedException {
        // The row has to be scrolled into view before RecyclerView binds a holder for it. Until
        // then findViewHolderForAdapterPosition returns null, which is why the test waits.
        list.scrollToPosition(position);
        assertTrue(TestServer.await(() -> list.findViewHolderForAdapterPosition(position) != null));
        return list.findViewHolderForAdapterPosition(position);
    }

    /** Scrolls the messages to their end and drags the list up past it, as a finger does. */
    private static void pullUp(PerFragment fragment) {
        // Scrolling to the last row first means the drag below pulls past the end of the list.
        fragment.perrv.scrollToPosition(fragment.list.size() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        long now = SystemClock.uptimeMillis();
        // The finger moves from 150 to 130 to start the drag, then 280 pixels further up to -150,
        // and lifts there. All four events carry the same time stamp.
        float[] ys = {150, 130, -150, -150};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            // The events go to the refresh layout, the view that handles the pull for load-more.
            fragment.smartrefresh.dispatchTouchEvent(MotionEvent.obtain(now, now, actions[i], 10, ys[i], 0));
        }
    }

    private static String get(String path) throws IOException {
        // Each request uses the app's base URL and sends the stored token in the Authorization
        // header, as the app's own requests do.
        Request request = new Request.Builder().url(RuntimeEnvironment.getApplication().getString(R.string.base_url) + path)
                .addHeader("Authorization", SPUtil.getString("token")).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // Reading the body inside try-with-resources closes the response.
            return response.body().string();
        }
    }

    private static int unreadOnServer() {
        try {
            // This is the count the server holds under data.unreadMsg, independent of anything the
            // screen shows.
            return JsonParser.parseString(get("v1/userMsg/index")).getAsJsonObject()
                    .getAsJsonObject("data").get("unreadMsg").getAsInt();
        } catch (IOException e) {
            // The IOException is rethrown unchecked, so the method can be used inside the await
            // condition without a throws clause.
            throw new IllegalStateException(e);
        }
    }
}
