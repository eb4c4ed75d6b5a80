/*
 * Robolectric tests for PrivacyActivity, the WebView screen chosen by its jiao extra. open builds
 * the activity from an intent carrying that extra. The tests then call the WebView's clients and
 * the JsInterface registered as WorldWebView directly through ShadowWebView, since no page script
 * runs under Robolectric. They check which page and title each code selects, how the progress bar
 * follows loading, which links stay in the view and which go to another app, back navigation
 * through history, and the values and screens the bridge gives to page script.
 */
package com.wellatro.android.world.ui.personal;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;

import com.wellatro.android.world.R;
import com.wellatro.android.world.TestServer;
import com.wellatro.android.world.app.App;
import com.wellatro.android.world.utils.SPUtil;
import com.wellatro.android.world.utils.SystemUtil;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PrivacyActivityTest {

    /**
     * Base of every page URL the screen loads; each expected URL below is this prefix plus a path.
     */
    static final String PAGES = "https://static.example/travel_h5/";

    @AfterClass
    public static void stopServer() {
        TestServer.stop();
    }

    /**
     * The activity comes back fully set up, so its page load has already been requested.
     */
    static PrivacyActivity open(String jiao) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivacyActivity.class).putExtra("jiao", jiao);
        return Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get();
    }

    @Test
    public void eachPageLoadsWithItsTitleAndTheProgressBarFollowsLoading() {
        // Each row holds a code, the expected title and the path under PAGES, for codes 1 to 4.
        String[][] pages = {{"1", "用户协议", "TravelUserAgreement.html"}, {"2", "隐私协议", "TravelPrivacyPolicy.html"},
                {"3", "分红猫介绍", "project/index.html#/bonusCatIntro"}, {"4", "图鉴", "project/index.html#/IllustratedHandbook"}};
        for (String[] page : pages) {
            PrivacyActivity activity = open(page[0]);
            assertEquals(page[1], activity.titles.getText().toString());
            assertEquals(PAGES + page[2], shadowOf(activity.web).getLastLoadedUrl());
            // Mixed content must stay blocked for every page.
            assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, activity.web.getSettings().getMixedContentMode());
        }
        PrivacyActivity activity = open("1");
        // The chrome client is called by hand: below 100 the bar shows the value, and at 100 it is
        // hidden.
        shadowOf(activity.web).getWebChromeClient().onProgressChanged(activity.web, 40);
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
        assertEquals(40, activity.progressBar.getProgress());
        shadowOf(activity.web).getWebChromeClient().onProgressChanged(activity.web, 100);
        assertEquals(View.GONE, activity.progressBar.getVisibility());
    }

    @Test
    public void linksLoadInThePageAndBackGoesBackThroughItsHistory() {
        PrivacyActivity activity = open("2");
        ShadowWebView web = shadowOf(activity.web);
        // The WebView keeps each page it shows in its history.
        web.pushEntryToHistory(web.getLastLoadedUrl());
        // Returning true means the screen handled the link itself; a page of the same site is then
        // loaded into this WebView.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(activity.web, PAGES + "faq.html"));
        assertEquals(PAGES + "faq.html", web.getLastLoadedUrl());
        web.pushEntryToHistory(web.getLastLoadedUrl());
        // A tel: link is handed to another app, and the started intent carries it as data.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(activity.web, "tel:10086"));
        assertEquals("tel:10086", shadowOf(activity).getNextStartedActivity().getDataString());
        // Pages of other sites, by link or through the bridge, open in the browser, away from the bridge.
        for (String other : new String[]{"http://static.example/travel_h5/faq.html", "https://other.example/"}) {
            // The plain-http form of the same path and a different host both count as other sites.
            // Each one is opened twice, once by the link handler and once through showLink, so two
            // intents are read off, and the WebView stays on its last page.
            assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(activity.web, other));
            ((PrivacyActivity.JsInterface) web.getJavascriptInterface("WorldWebView")).showLink(other);
            // Idling lets any work that showLink queued on the main looper run before the started
            // intents are read.
            ShadowLooper.idleMainLooper();
            assertEquals(other, shadowOf(activity).getNextStartedActivity().getDataString());
            assertEquals(other, shadowOf(activity).getNextStartedActivity().getDataString());
            assertEquals(PAGES + "faq.html", web.getLastLoadedUrl());
        }

        // With history to go back to, back is consumed: goBack is called once, the view returns to
        // the policy page and the activity stays open.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, web.getGoBackInvocations());
        assertEquals(PAGES + "TravelPrivacyPolicy.html", activity.web.getUrl());
        assertFalse(activity.isFinishing());
        // At the first history entry, back is no longer taken by the WebView, so the activity
        // finishes.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bridgeOpensScreensAndAnswersFromTheApp() throws Exception {
        TestServer.signIn("13700000001", "abc12345");
        PrivacyActivity activity = open("3");
        PrivacyActivity.JsInterface bridge = (PrivacyActivity.JsInterface) shadowOf(activity.web).getJavascriptInterface("WorldWebView");
        // Each navigation method starts one activity; the chart opens this same screen with page
        // code 4.
        bridge.showRanking();
        assertEquals(RankingActivity.class.getName(), TestServer.nextScreen(activity).getComponent().getClassName());
        bridge.showPlay();
        assertEquals(PlayActivity.class.getName(), TestServer.nextScreen(activity).getComponent().getClassName());
        bridge.showAdvertisement();
        assertEquals(AdvertisementActivity.class.getName(), TestServer.nextScreen(activity).getComponent().getClassName());
        bridge.showChart();
        assertEquals("4", TestServer.nextScreen(activity).getStringExtra("jiao"));
        // showBrowser hands the URL to an outside app, as links to other sites do.
        bridge.showBrowser("http://static.example/app.html", "");
        assertEquals("http://static.example/app.html", shadowOf(activity).getNextStartedActivity().getDataString());

        // The getters give page script values the app already holds: the saved token, code 1, the
        // device IMEI, the OAID and an empty channel.
        assertEquals(SPUtil.getString("token"), bridge.showTokenJs());
        assertEquals("1", bridge.showCodeJs());
        assertEquals(SystemUtil.getIMEI(activity), bridge.getImei());
        assertEquals(App.getOaid(), bridge.getOaid());
        assertEquals("", bridge.getChannel());

        // The page's JS calls come on the bridge's own thread.
        Thread page = new Thread(() -> bridge.showToast("已复制"));
        // The thread is started and joined first, so showToast has run off the main thread before
        // the looper idles and the toast appears.
        page.start();
        page.join();
        ShadowLooper.idleMainLooper();
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());

        // What showDensesJs signs, the stand-in reads back with the user's key.
        String signed = bridge.showDensesJs("{\"page\":\"bonusCat\"}");
        // The signed body is posted by hand with OkHttp to the login path under base_url, with the
        // saved token as Authorization.
        Request request = new Request.Builder().url(RuntimeEnvironment.getApplication().getString(R.string.base_url) + "v1/user/logIn")
                .header("Authorization", SPUtil.getString("token"))
                .post(RequestBody.create(MediaType.parse("application/json"), signed)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertTrue(response.body().string().contains("\"statusCode\":200"));
        }
        assertEquals("{\"page\":\"bonusCat\"}", TestServer.get().getLastBody());
    }
}
