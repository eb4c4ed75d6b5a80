/*
 * Drives the home screen's tabs against the shared ApiServer from TestServer: the tour tab's web
 * page and its script bridge, the travel tab's stage and team figures, and the me tab's profile
 * rows. Each test signs in with its own phone number, so accounts on the shared server do not mix.
 * open or openTour builds MainActivity, and TestServer.await pumps the main looper until the
 * server's answers show on screen. Helpers such as invitationCode and bindInviter sign other
 * accounts in along the way and overwrite the stored token, so the account signed in last is the
 * one that later calls run as.
 */
package com.wellatro.android.world.ui.home;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sigmob.windad.WindAds;
import com.wellatro.android.world.R;
import com.wellatro.android.world.TestServer;
import com.wellatro.android.world.app.App;
import com.wellatro.android.world.tool.eneity.H5Bean;
import com.wellatro.android.world.ui.notice.NoticActivity;
import com.wellatro.android.world.ui.personal.*;
import com.wellatro.android.world.ui.sign.SignActivity;
import com.wellatro.android.world.ui.start.MainActivity;
import com.wellatro.android.world.ui.tour.MapActivity;
import com.wellatro.android.world.utils.SPUtil;
import com.wellatro.android.world.utils.SystemUtil;
import com.wellatro.android.world.utils.Video.GGUtils;
import com.wellatro.android.world.utils.update.AppUpdateService;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import server.ApiServer;

import static com.wellatro.android.world.ui.start.MainActivityTest.click;
import static com.wellatro.android.world.ui.start.MainActivityTest.open;
import static com.wellatro.android.world.ui.start.MainActivityTest.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {

    /**
     * A single server is kept for the whole class, so it is stopped only once, after every test
     * has run.
     */
    @AfterClass
    public static void stopServer() {
        TestServer.stop();
    }

    /** The home screen on its first tab, once MainActivity's own signed call (getPacker) is answered. */
    static TourFragment openTour(String phone) throws Exception {
        // The token and signPub are stored before the activity exists, so MainActivity's first
        // calls already go out signed in.
        TestServer.signIn(phone, "abc12345");
        // Only create() runs at first. The rest of the lifecycle waits until "ma" is stored, so
        // the fragment comes up with that value already in preferences.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        assertTrue(TestServer.await(() -> !SPUtil.getString("ma").isEmpty()));
        return (TourFragment) controller.start().postCreate(null).resume().visible().get().mTourFragment;
    }

    /** The page's part: what it calls on the bridge, then what it sees once the app ran. */
    static TourFragment.JsInterface page(TourFragment tour) {
        // Returns the object registered under "WorldWebView". Tests call its methods directly, as
        // the page's script would.
        return (TourFragment.JsInterface) shadowOf(tour.web).getJavascriptInterface("WorldWebView");
    }

    static String loaded(TourFragment tour) {
        // Idles the main looper first, so that loads posted by bridge calls or handlers have run
        // before the last URL is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(tour.web).getLastLoadedUrl();
    }

    static Intent opened(Activity activity, Class<?> screen) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = TestServer.nextScreen(activity);
        // Fails if nothing was started, or if the next started screen is not the expected class.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void homeTabLoadsTheGamePageSignsLogInAndTheBridgeAnswersFromTheApp() throws Exception {
        // The server is kept so that its last received request body can be inspected.
        ApiServer server = TestServer.get();
        TourFragment tour = openTour("13900000001");
        assertEquals("https://h5.example/main-game/index.html", loaded(tour));
        // The page's log-in request is told apart from the others by its versionCode field. It is
        // expected to carry versionCode "1" and the code from SystemUtil.
        assertTrue(TestServer.await(() -> server.getLastBody().contains("versionCode")));
        JsonObject logIn = JsonParser.parseString(server.getLastBody()).getAsJsonObject();
        assertEquals("1", logIn.get("versionCode").getAsString());
        assertEquals(SystemUtil.getCode(tour.getActivity()), logIn.get("code").getAsString());

        TourFragment.JsInterface js = page(tour);
        assertEquals(SPUtil.getString("token"), js.showTokenJs());
        assertEquals("1", js.showCodeJs());
        assertEquals(SystemUtil.getIMEI(tour.getActivity()), js.getImei());
        assertEquals(App.getOaid(), js.getOaid());
        assertEquals("false", js.showNew());
        assertEquals(TourFragment.getStatusBarHeight(tour.getActivity()), js.showHeight());
        // What the page signs, it posts to the server itself.
        String signed = js.showDensesJs("{\"stage\":2}");
        assertEquals(200, call("user/logIn", signed).get("statusCode").getAsInt());
        assertEquals("{\"stage\":2}", server.getLastBody());

        // showBanner puts a view whose text is "AD" first in frameLas and makes the frame visible;
        // shutBanner hides it again. Here loaded() is used only to idle the looper.
        js.showBanner();
        loaded(tour);
        assertEquals("AD", text(tour.frameLas.getChildAt(0)));
        assertEquals(View.VISIBLE, tour.frameLas.getVisibility());
        js.shutBanner();
        loaded(tour);
        assertEquals(View.GONE, tour.frameLas.getVisibility());

        // The bridge call is made from another thread, as a WebView script call arrives. The toast
        // is only checked after the looper idles.
        Thread bridge = new Thread(() -> js.showToast("今日收益已到账"));
        bridge.start();
        bridge.join();
        loaded(tour);
        assertEquals("今日收益已到账", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void homeTabBridgeOpensScreensLoadsLinksDownloadsPlaysTheVideoAndSignsOut() throws Exception {
        // A different phone number from the other tests, so the sign-out at the end touches no
        // other test's account.
        TourFragment tour = openTour("13900000002");
        Activity main = tour.getActivity();
        TourFragment.JsInterface js = page(tour);
        js.showRanking();
        opened(main, RankingActivity.class);
        js.showShare();
        opened(main, ShareActivity.class);
        js.showPlay();
        opened(main, PlayActivity.class);
        js.showAdvertisement();
        opened(main, AdvertisementActivity.class);
        js.showMap();
        opened(main, MapActivity.class);
        js.showChart();
        // showChart opens PrivacyActivity with the extra "jiao" set to "4".
        assertEquals("4", opened(main, PrivacyActivity.class).getStringExtra("jiao"));

        js.showLink("https://h5.example/main-game/map.html");
        assertEquals("https://h5.example/main-game/map.html", loaded(tour));
        // A page elsewhere opens in the browser, away from the bridge, whether the bridge or a link asks for it.
        js.showLink("https://elsewhere.example/");
        assertEquals("https://h5.example/main-game/map.html", loaded(tour));
        assertEquals("https://elsewhere.example/", shadowOf(main).getNextStartedActivity().getDataString());
        // A true return means the WebView itself does not load that address; the browser intent
        // carries it instead.
        assertTrue(shadowOf(tour.web).getWebViewClient().shouldOverrideUrlLoading(tour.web, "http://elsewhere.example/a"));
        assertEquals("https://h5.example/main-game/map.html", loaded(tour));
        assertEquals("http://elsewhere.example/a", shadowOf(main).getNextStartedActivity().getDataString());

        // Drains every started activity, so the next read sees only what showUpdate starts.
        while (shadowOf(main).getNextStartedActivity() != null) {
            continue;
        }
        // Without install permission, showUpdate opens the unknown-sources settings screen. A
        // cancelled result then starts neither another screen nor the download service.
        shadowOf(main.getPackageManager()).setCanRequestPackageInstalls(false);
        js.showUpdate("127.0.0.1/files/app.apk");
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.getAction());
        shadowOf(main).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        shadowOf(main.getPackageManager()).setCanRequestPackageInstalls(true);
        js.showUpdate("127.0.0.1/files/app.apk");
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(AppUpdateService.class.getName(), download.getComponent().getClassName());
        assertEquals("https://127.0.0.1/files/app.apk", download.getStringExtra(AppUpdateService.URL));

        js.showVideo("videoDone", "videoFailed");
        assertEquals("javascript:videoDone()", loaded(tour));
        WindAds.sharedAds().context = null;  // Sigmob not started: its load fails and the DK video plays
        js.showVideo("dkDone", "videoFailed");
        assertEquals("javascript:dkDone()", loaded(tour));
        // Setting the change flag makes the tour tab load refMapByAndroid. The flag is cleared
        // again so later tests start without it.
        H5Bean.get().setChange(true);
        assertEquals("javascript:refMapByAndroid()", loaded(tour));
        H5Bean.get().setChange(false);

        // Signing out empties the stored token, finishes MainActivity and opens SignActivity.
        js.showOut();
        assertEquals("", SPUtil.getString("token"));
        assertTrue(main.isFinishing());
        opened(main, SignActivity.class);
    }

    @Test
    public void videosGoWithTheHomeScreenShownAndTellThePageOnceAVideo() throws Exception {
        // A first home screen is opened and finished, and a second one is opened for the same
        // account. GGUtils.get must then hold the second activity as its context.
        openTour("13900000003").getActivity().finish();
        Activity main = openTour("13900000003").getActivity();
        GGUtils videos = GGUtils.get(main);
        assertSame(main, videos.context);
        List<String> told = new ArrayList<>();
        videos.setOnConfirmClickListener(new GGUtils.OnConfirmClickListener() {
            @Override
            public void onVideoAdClosed() {
                told.add("closed");
            }

            @Override
            public void onVideoAdLoadError() {
                told.add("failed");
            }
        });
        // The listener must be told "closed" exactly once, with no "failed" call.
        videos.loadDkVideo();  // the DK video, played to its end and closed
        assertEquals(Arrays.asList("closed"), told);
    }

    /** A call to the stand-in as the signed-in account (a GET when there is no body), as another device makes it. */
    static JsonObject call(String path, String json) throws Exception {
        // The stored token is sent as the Authorization header as it is, and the path is added
        // after the base URL plus "v1/".
        Request.Builder request = new Request.Builder().header("Authorization", SPUtil.getString("token"))
                .url(RuntimeEnvironment.getApplication().getString(R.string.base_url) + "v1/" + path);
        // With a null body the builder is left unchanged, so the call goes out as a GET.
        if (json != null) {
            request.post(RequestBody.create(MediaType.parse("application/json"), json));
        }
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    public static String invitationCode(String phone) throws Exception {
        // Signs the given account in, overwriting the stored token, so the detail returned is that
        // account's.
        TestServer.signIn(phone, "abc12345");
        return call("user/detail", null).getAsJsonObject("data").get("invitationCode").getAsString();
    }

    /** Taps each row and checks the screen it opens. */
    static void rowsOpen(MainActivity main, int[] rows, Class<?>... screens) {
        // Rows and screens are matched by index, so screens needs at least as many entries as
        // rows.
        for (int i = 0; i < rows.length; i++) {
            click(main.findViewById(rows[i]));
            assertEquals(screens[i].getName(), TestServer.nextScreen(main).getComponent().getClassName());
        }
    }

    /** The account opens its home screen and binds the inviter's code in the me tab's popup, as a user does. */
    public static void bindInviter(String phone, String inviterCode) throws Exception {
        // open signs this phone in, so afterwards the stored token belongs to this account.
        PersonalFragment me = meTab(open(phone));
        click(me.getView().findViewById(R.id.personal_inviter));
        ((EditText) me.popupWname.getContentView().findViewById(R.id.popopwindow_name)).setText(inviterCode);
        // Clears earlier toasts, so the await below can only match the toast from this confirm
        // click.
        ShadowToast.reset();
        click(me.popupWname.getContentView().findViewById(R.id.popupwindowname_ok));
        assertTrue(TestServer.await(() -> "绑定成功".equals(ShadowToast.getTextOfLatestToast())));
    }

    static String friends(TravelFragment t) {
        // Joins the three friend figures and the friend count with "|", so one assertion checks
        // all four.
        return String.join("|", text(t.traveFrienda), text(t.traveFriendb), text(t.traveFriendc), text(t.traveNumber));
    }

    @Test
    public void travelTabShowsStageAndFriendsExplainsRefreshesWithTheTeamAndInviterAndOpensItsRows() throws Exception {
        // Each invitationCode call signs its account in, so open below has to sign 13700000002 in
        // again.
        String inviterCode = invitationCode("13700000001");
        String code = invitationCode("13700000002");
        MainActivity main = open("13700000002");
        click(main.mTextTrave);
        TravelFragment t = (TravelFragment) main.mTravelFragment;
        assertTrue(TestServer.await(() -> text(t.traveIncomeb).length() > 0));
        // Stage texts that a new account is expected to get from the server. The bar's 350 of 1000
        // agrees with the 35% text.
        assertEquals("第1阶段*1.0倍加速|10元|3.5元|已解锁35%，解锁后10元现金将自动存入钱包|1.0倍加速中",
                String.join("|", text(t.traveIncomeb), text(t.traveIncomea), text(t.traveIncome), text(t.traveIncoms), text(t.traveFriend)));
        assertEquals("0元|0元|0元|好友人数：0", friends(t));
        assertEquals("350/1000", t.myuserExpprogas.getProgress() + "/" + t.myuserExpprogas.getMax());
        // The inviter card stays hidden until this account has an inviter.
        assertFalse(t.user.isShown());

        // Pass 0 taps button_asd and expects the total-income explanation; pass 1 taps button_ad
        // and expects the stage-goal one. Each popup must close on its OK button.
        for (int i = 0; i < 2; i++) {
            click(main.findViewById(i == 0 ? R.id.button_asd : R.id.button_ad));
            assertEquals(i == 0 ? "当前阶段总收益说明" : "阶段目标说明", text(t.popupTitle));
            assertEquals(main.getString(i == 0 ? R.string.trave_incomes : R.string.trave_incomeb), text(t.mText));
            click(t.popupWindow.getContentView().findViewById(R.id.popupwindowname_ok));
            assertFalse(t.popupWindow.isShowing());
        }

        // Meanwhile an account with earnings binds this one's code, and a third account binds that one's;
        // this account binds its inviter. The refresh button brings the team's figures and the inviter card.
        bindInviter("13900000703", code);
        // These bindings sign other accounts in while MainActivity stays open. The last binding
        // signs 13700000002 in again, before the refresh reads its figures.
        bindInviter("13700000003", invitationCode("13900000703"));
        bindInviter("13700000002", inviterCode);
        click(main.mTextTrave);
        // The refresh button fetches again, and the test waits until the inviter card is shown
        // before checking the figures.
        click(main.findViewById(R.id.buttom_banner));
        assertTrue(TestServer.await(() -> t.user.isShown()));
        assertEquals("2.61元|2.61元|0元|好友人数：2", friends(t));
        // One row is expected in the inviter's list.
        assertEquals(1, t.traveNumbera.getAdapter().getItemCount());
        assertEquals("Ta邀请了1人，累计收益3.5元", text(t.traveText));

        rowsOpen(main, new int[] {R.id.trave_income, R.id.advertisement_noe, R.id.trave_team, R.id.trave_rule, R.id.trave_buton},
                ProfitActivity.class, ProfitActivity.class, TeamActivity.class, ExplainActivity.class, ShareActivity.class);
    }

    static PersonalFragment meTab(MainActivity main) throws Exception {
        click(main.mTextPersonal);
        PersonalFragment me = (PersonalFragment) main.mPersonalFragment;
        // Waits until both the invitation code and the percentage text are set, which shows that
        // the profile answer has been applied.
        assertTrue(TestServer.await(() -> me.invitationCode != null && me.personalPercentage.length() > 0));
        return me;
    }

    @Test
    public void meTabShowsTheProfileCopiesTheCodeClearsTheCacheAndOpensEachRow() throws Exception {
        // Writes an 8192-byte file into the cache directory, so the cache size shown is not "0K"
        // before it is cleared.
        File cache = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.html");
        try (FileOutputStream out = new FileOutputStream(cache)) {
            out.write(new byte[8192]);
        }
        MainActivity main = open("13600000001");
        PersonalFragment me = meTab(main);
        assertEquals("旅行者0001|旅行者0001|我的邀请码：" + me.invitationCode + "|已完成12.5%|V1.0", String.join("|",
                text(me.personalName), SPUtil.getString("name"), text(me.personalCode), text(me.personalPercentage), text(me.personalUpdates)));
        // 12.5% is held as progress 12500000, that is the percentage times 1000000.
        assertEquals(12500000, me.personalPercentages.getProgress());
        assertNotEquals("0K", text(me.personalCaches));

        click(me.personalCodeButt);
        ClipboardManager clipboard = main.getSystemService(ClipboardManager.class);
        assertEquals(me.invitationCode, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        click(main.findViewById(R.id.personal_cache));
        // Clearing the cache deletes the file, resets the size text to "0K" and shows a toast.
        assertFalse(cache.exists());
        assertEquals("0K", text(me.personalCaches));
        assertEquals("清除缓存成功", ShadowToast.getTextOfLatestToast());

        rowsOpen(main, new int[] {R.id.personal_data, R.id.personal_notice, R.id.personal_carry, R.id.personal_share,
                R.id.personal_butt, R.id.personal_problem, R.id.personal_my}, DataActivity.class, NoticActivity.class,
                CarryActivity.class, ShareActivity.class, BonusCatActivity.class, SetActivity.class, WeActivity.class);
    }

    @Test
    public void meTabBindsAnInviterByCodeThroughThePopup() throws Exception {
        String inviterCode = invitationCode("13600000002");
        PersonalFragment me = meTab(open("13600000003"));
        // Three inputs in order: an empty code, an unknown code and the real one. Each must
        // produce its own toast, given in told.
        String[] typed = {"", "999999", inviterCode};
        String[] told = {"邀请码不能为空", "邀请码无效，请核对后重新输入", "绑定成功"};
        for (int i = 0; i < typed.length; i++) {
            // After an empty code the popup stays open; after the other two it closes, so it is
            // reopened only when it is not showing.
            if (me.popupWname == null || !me.popupWname.isShowing()) {
                click(me.getView().findViewById(R.id.personal_inviter));
            }
            assertTrue(me.popupWname.isShowing());
            ((EditText) me.popupWname.getContentView().findViewById(R.id.popopwindow_name)).setText(typed[i]);
            click(me.popupWname.getContentView().findViewById(R.id.popupwindowname_ok));
            assertEquals(i == 0, me.popupWname.isShowing());
            String toast = told[i];
            assertTrue(TestServer.await(() -> toast.equals(ShadowToast.getTextOfLatestToast())));
        }
        // Once bound, the inviter's name appears in the me tab.
        assertTrue(TestServer.await(() -> "旅行者0002".equals(text(me.personalInviters))));
    }
}
