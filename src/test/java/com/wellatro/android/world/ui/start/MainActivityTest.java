/*
 * Robolectric tests of the main tabbed screen and the app-wide helpers it relies on: the bottom
 * tabs and their fragments, the two-press back exit, the invite code, the version-update popup
 * with its unknown-sources detour, download and install, the announcement popup and its cache, a
 * rejected token sending the user to sign-in, and the foreground tracker. Most tests sign a phone
 * in through TestServer, build MainActivity with open, and drive it with click, which idles the
 * main looper so posted work settles. Results that arrive asynchronously are polled through
 * TestServer.await. ForegroundCallbacks.instance outlives a test, so freshApp resets it and reruns
 * App.onCreate where a test needs a new tracker.
 */
package com.wellatro.android.world.ui.start;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.wellatro.android.world.R;
import com.wellatro.android.world.TestServer;
import com.wellatro.android.world.app.App;
import com.wellatro.android.world.tool.eneity.NoticeBean;
import com.wellatro.android.world.ui.home.PersonalFragment;
import com.wellatro.android.world.ui.sign.SignActivity;
import com.wellatro.android.world.utils.ACache;
import com.wellatro.android.world.utils.SPUtil;
import com.wellatro.android.world.utils.heartbeat.ForegroundCallbacks;
import com.wellatro.android.world.utils.update.AppUpdateService;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipFile;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
// The update downloads over the JVM's own TLS from the stand-in, whose start Conscrypt's EC parameters break.
@ConscryptMode(ConscryptMode.Mode.OFF)
public class MainActivityTest {

    /**
     * Runs once, after the last test of the class, so the tests in between share TestServer; each
     * test signs in with a phone number no other test uses, which keeps their accounts apart.
     */
    @AfterClass
    public static void stopServer() {
        TestServer.stop();
    }

    /**
     * Signs the phone in with the fixed password, then builds MainActivity through create, start
     * and resume, so the screen starts with that session. The screen's own requests may still be
     * running when this returns, which is why callers follow it with TestServer.await.
     */
    public static MainActivity open(String phone) throws Exception {
        TestServer.signIn(phone, "abc12345");
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** A tap; the bindings' debouncing lets the next tap through once the main looper ran. */
    public static void click(View view) {
        view.performClick();
        // idle runs only the tasks already due at the current looper time; delayed tasks wait for
        // idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(View view) {
        // Casts without checking, so a view that is not a TextView throws ClassCastException.
        return ((TextView) view).getText().toString();
    }

    /** Statics outlive each test's App under Robolectric; a phone starts its process (and App) afresh. */
    static void freshApp() {
        // Clearing the singleton before rerunning onCreate keeps an earlier test's tracker, with
        // its activity list and listeners, from carrying over.
        ForegroundCallbacks.instance = null;
        RuntimeEnvironment.getApplication().onCreate();
    }

    static NoticeBean cachedNotices() {
        // The cast assumes whatever is stored under these keys is a NoticeBean.
        return (NoticeBean) ACache.get(App.context, "noticestBean").getAsObject("keys");
    }

    @Test
    public void tabsSwitchAnotherScreenAsksForHomeAndBackTwiceLeaves() throws Exception {
        // gotoMain below goes through ForegroundCallbacks.get(), so this test needs a tracker that
        // knows only the activities it builds.
        freshApp();
        TestServer.signIn("13800000001", "abc12345");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Tapping the personal tab selects fragment id 2, recolours both tab labels and swaps the
        // tab's drawable. Index 1 of getCompoundDrawables is the top drawable. Constant states are
        // compared because each getDrawable call returns a new Drawable instance.
        click(main.mTextPersonal);
        assertEquals(2, main.fragmentId);
        assertEquals(main.getColor(R.color.text_2D9EFF), main.mTextPersonal.getCurrentTextColor());
        assertEquals(main.getColor(R.color.text_333333), main.mTextTour.getCurrentTextColor());
        assertEquals(main.getDrawable(R.mipmap.main_personals).getConstantState(),
                main.mTextPersonal.getCompoundDrawables()[1].getConstantState());
        // The fragments are shown and hidden rather than replaced, so the tour fragment stays
        // attached while it is hidden.
        assertTrue(main.mTourFragment.isHidden() && main.mPersonalFragment.isVisible());
        click(main.mTextTrave);
        assertTrue(main.mTravelFragment.isVisible() && main.mPersonalFragment.isHidden());

        // Stopping main and resuming another activity puts a different screen in front before
        // gotoMain(0) is called.
        controller.pause().stop();
        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        // gotoMain(0) finishes the screen in front. Once main resumes, it shows fragment 0, and
        // "mainGoto" reads -1 rather than the default 5, so a value was stored and then reset by
        // the time main handled it.
        ForegroundCallbacks.get().gotoMain(0);
        assertTrue(other.isFinishing());
        controller.restart().start().resume();
        assertTrue(main.fragmentId == 0 && main.mTourFragment.isVisible());
        assertEquals(-1f, SPUtil.getFloat("mainGoto", 5f), 0f);

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // Advancing three seconds before the first press makes it count as a first press, not as
        // the second of a pair.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // A first press is consumed (returns true), shows the press-again toast and leaves the
        // activity open.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // The second press would end the test JVM through System.exit. This manager lets every
        // permission check through but turns exit into a SecurityException that carries the
        // status, so the call can be observed.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // The second press comes within the window, so it reaches System.exit; fail() catches
            // the case where the call returns normally instead.
            main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            fail();
        } catch (SecurityException exit) {
            assertEquals("exit 0", exit.getMessage());
        } finally {
            // The manager is removed in finally so that later tests are not blocked from exiting.
            System.setSecurityManager(null);
        }
        // The exception ended onKeyDown at the exit call, so finish() must have run before it.
        assertTrue(main.isFinishing());
    }

    @Test
    public void asksTheSignedInviteCodeAndKeepsItAsMa() throws Exception {
        MainActivity main = open("13800000002");
        // The signed-in screen fetches the invite code in the background and stores it under "ma";
        // a non-empty value means that request finished.
        assertTrue(TestServer.await(() -> !SPUtil.getString("ma").isEmpty()));
        click(main.mTextPersonal);
        PersonalFragment me = (PersonalFragment) main.mPersonalFragment;
        // Polled because the fragment may bind its label before or after the code arrives.
        assertTrue(TestServer.await(() -> ("我的邀请码：" + SPUtil.getString("ma")).equals(text(me.personalCode))));
    }

    @Test
    public void newerVersionShowsThePopupItClosesOrDownloadsAndInstalls() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Version code 0 makes the server's version count as newer, so the update popup opens. The
        // install right starts out granted.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 0;
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        MainActivity first = open("13800000003");
        assertTrue(TestServer.await(() -> first.popupWindows != null && first.popupWindows.isShowing()));
        assertEquals("1.0", text(first.versionText));
        assertEquals("当前版本", text(first.introduceText));
        // popw_ons dismisses the popup without starting anything.
        click(first.popupWindows.getContentView().findViewById(R.id.popw_ons));
        assertFalse(first.popupWindows.isShowing());
        // The me tab offers it too: back from the unknown-sources settings without the right, not sent there again.
        click(first.mTextPersonal);
        PersonalFragment me = (PersonalFragment) first.mPersonalFragment;
        click(me.getView().findViewById(R.id.personal_update));
        assertTrue(TestServer.await(() -> me.popupWindows != null && me.popupWindows.isShowing()));
        // The fragment's popup saves to freshyima.apk in the app's files directory.
        assertEquals(new File(app.getFilesDir(), "freshyima.apk").getPath(), me.mSavePath);
        // Empties the queue of started activities so the next lookup sees only what the popw_ok
        // tap starts.
        while (shadowOf(app).getNextStartedActivity() != null) {
            continue;
        }
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(false);
        click(me.popupWindows.getContentView().findViewById(R.id.popw_ok));
        // Returning RESULT_CANCELED from the settings screen must not send the user there again;
        // the null check proves nothing new was launched.
        shadowOf(first).receiveResult(shadowOf(first).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(first).getNextStartedActivity());

        // A second MainActivity on the same session opens the update popup on its own.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(TestServer.await(() -> main.popupWindows != null && main.popupWindows.isShowing()));
        while (shadowOf(app).getNextStartedActivity() != null) {
            continue;
        }
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(false);
        click(main.popupWindows.getContentView().findViewById(R.id.popw_ok));
        assertFalse(main.popupWindows.isShowing());
        // The same from the home screen's popup; with the right granted there: the download.
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.getAction());
        // A cancel while the right is still missing starts nothing.
        shadowOf(main).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(main).getNextStartedActivity());
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        // Only with the right granted does the OK result start the download, and it starts a
        // service rather than an activity.
        shadowOf(main).receiveResult(settings, Activity.RESULT_OK, null);
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals("https://" + main.link, start.getStringExtra(AppUpdateService.URL));
        assertEquals(app.getFilesDir(), new File(main.mSavePath).getParentFile());
        // FileProvider keeps its roots in a static, from the first test's storage under Robolectric.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // Starts the download service by hand with the same intent, with flags 0 and startId 1.
        Robolectric.buildService(AppUpdateService.class, start).create().startCommand(0, 1);
        // The download ends asynchronously; an installer activity being queued marks its end.
        assertTrue(TestServer.await(() -> shadowOf(app).peekNextStartedActivity() != null));
        assertEquals("application/vnd.android.package-archive", shadowOf(app).getNextStartedActivity().getType());
        // The saved file opens as a zip with a manifest entry, so a whole APK was written.
        try (ZipFile apk = new ZipFile(main.mSavePath)) {
            assertNotNull(apk.getEntry("AndroidManifest.xml"));
        }
    }

    @Test
    public void aNewAnnouncementIsShownOnceAndCachedASeenOneIsNotAndUpToDateShowsNoUpdate() throws Exception {
        MainActivity first = open("13800000005");
        // The announcement popup appears once the notices have been fetched.
        assertTrue(TestServer.await(() -> first.popupWindow != null && first.popupWindow.isShowing()));
        assertEquals("春节活动|活动说明", text(first.name) + "|" + text(first.text));
        assertEquals("春节期间旅行收益翻倍。", text(first.noticeText));
        // The shown announcement's id, "2", is stored under "ID", and the whole list is cached
        // with that id first.
        assertEquals("2", SPUtil.getString("ID"));
        assertEquals("2", cachedNotices().getData().get(0).getId());
        click(first.popupWindow.getContentView().findViewById(R.id.popw_ok));
        assertFalse(first.popupWindow.isShowing());
        // Up to date: no update popup here, and the me tab's update row says so.
        click(first.mTextPersonal);
        // The fragment's views are part of the activity's hierarchy, so the activity can find the
        // update row.
        click(first.findViewById(R.id.personal_update));
        assertTrue(TestServer.await(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast())));
        // popupWindows is still null, so this account never built an update popup.
        assertNull(first.popupWindows);

        // Another account on this phone receives the same announcements: cached again, not shown again.
        MainActivity second = open("13800000006");
        // Waiting on the cache size tells the test the second fetch finished before it checks that
        // no popup was created.
        assertTrue(TestServer.await(() -> cachedNotices().getData().size() == 4));
        assertNull(second.popupWindow);
    }

    @Test
    public void aTokenNoLongerValidOnTheTabsOpensSignIn() throws Exception {
        // The same check runs once for the travel tab and once for the personal tab.
        for (int tab : new int[] {R.id.text_trave, R.id.text_personal}) {
            TestServer.signIn("13800000007", "abc12345");
            // open signs in again, so the token saved here is replaced; writing it back makes the
            // tab's request carry a token the server no longer accepts.
            String stale = SPUtil.getString("token");
            MainActivity main = open("13800000007");
            SPUtil.saveString("token", stale);
            click(main.findViewById(tab));
            // On the rejection the screen finishes, starts SignActivity with "ints" set to "2",
            // and empties the stored token.
            assertTrue(TestServer.await(main::isFinishing));
            Intent next = TestServer.nextScreen(main);
            assertEquals(SignActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("2", next.getStringExtra("ints"));
            assertEquals("", SPUtil.getString("token"));
        }
    }

    static void aSecondPasses() {
        // Moves the main looper's clock one second and runs what comes due, which is what lets the
        // tracker settle after a stop.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void foregroundCallbacksFollowTheActivitiesAndTellGoingToTheBackgroundAndBackOnceEach() {
        freshApp();
        ForegroundCallbacks foreground = ForegroundCallbacks.get();
        List<String> told = new ArrayList<>();
        // The listener records each notice in order, so both count and sequence can be checked.
        foreground.addListener(new ForegroundCallbacks.Listener() {
            @Override
            public void onBecameForeground() {
                told.add("foreground");
            }

            @Override
            public void onBecameBackground() {
                told.add("background");
            }
        });
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        // One resumed activity is enough for isForeground.
        assertTrue(foreground.isForeground());

        // Going from one screen to the next is no trip to the background.
        first.pause();
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        first.stop();
        aSecondPasses();
        assertEquals(Arrays.asList("foreground"), told);
        // mList keeps created activities that are not yet destroyed, here in creation order,
        // including the stopped first one.
        assertEquals(Arrays.asList(first.get(), second.get()), foreground.mList);

        second.pause().stop();
        aSecondPasses();
        // With no screen resumed for a second, the tracker turns to the background and tells its
        // listeners once; resuming tells them foreground once more.
        assertTrue(foreground.isBackground());
        second.restart().start().resume();
        assertTrue(foreground.isForeground());
        assertEquals(Arrays.asList("foreground", "background", "foreground"), told);

        first.destroy();
        // Destroying an activity removes it from mList.
        assertEquals(Arrays.asList(second.get()), foreground.mList);

        // A first use from a screen, before any init, sets it up there and then.
        ForegroundCallbacks.instance = null;
        // With the singleton cleared, get(activity) creates the tracker, stores it in instance and
        // returns that same object.
        assertSame(ForegroundCallbacks.get(second.get()), ForegroundCallbacks.instance);
        assertNotNull(ForegroundCallbacks.instance);
    }
}
