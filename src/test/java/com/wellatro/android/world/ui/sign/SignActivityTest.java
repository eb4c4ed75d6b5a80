/*
 * Tests the sign-in screen and holds the helpers that AccountTest reuses. Every screen opened
 * through open is recorded in the static opened list and destroyed by closeAll, which runs after
 * each test. click idles the main looper after each tap, so queued work, including switching bound
 * clicks back on, runs before the next step. call and signIn reach the server over HTTP directly
 * with the stored token, which lets tests check what the app saved. weChatSignIn plays WeChat's
 * side: it records the request the screen sends and answers it through WXEntryActivity.
 */
package com.wellatro.android.world.ui.sign;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.wellatro.android.world.R;
import com.wellatro.android.world.TestServer;
import com.wellatro.android.world.ui.personal.PrivacyActivity;
import com.wellatro.android.world.ui.start.MainActivity;
import com.wellatro.android.world.utils.SPUtil;
import com.wellatro.android.world.utils.Secret.Secrets;
import com.wellatro.android.world.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import server.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SignActivityTest {

    /** Screens registered on EventBus stay there until destroyed: each test destroys what it opened. */
    static final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void destroyScreens() {
        closeAll();
    }

    static void closeAll() {
        // Each controller goes through pause, stop and destroy in opening order; the list is then
        // emptied so the next test starts with none.
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        opened.clear();
    }

    @AfterClass
    public static void stopServer() {
        TestServer.stop();
    }

    static <T extends android.app.Activity> T open(Class<T> screen, Intent intent) {
        // setup takes the activity through create, start and resume, and the idle afterwards runs
        // what those steps posted to the main looper.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** A tap (ButterKnife lets the next one through once the main looper has run). */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(View view, String text) {
        ((EditText) view).setText(text);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for the screen the activity opens next. */
    static Intent awaitScreen(android.app.Activity activity) throws InterruptedException {
        // A one-slot array lets the lambda keep the intent it polls for; the result of await is
        // ignored, so a timeout returns the last polled value, which is null.
        Intent[] next = new Intent[1];
        TestServer.await(() -> (next[0] = TestServer.nextScreen(activity)) != null);
        return next[0];
    }

    /** One call to the stand-in with the stored token, as the app would make it. */
    public static JsonObject call(String path, String json) throws IOException {
        Request.Builder request = new Request.Builder()
                .url(RuntimeEnvironment.getApplication().getString(R.string.base_url) + path)
                .addHeader("Authorization", SPUtil.getString("token"));
        // A null body makes a GET; any JSON makes a POST.
        if (json != null) {
            request.post(RequestBody.create(MediaType.parse("application/json"), json));
        }
        // try-with-resources closes the response once its body has been read.
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    static String signIn(String phone, String password) throws IOException {
        JsonObject answer = call("v1/user/mobileLogin",
                "{\"machineCode\":\"t\",\"password\":\"" + password + "\",\"phoneNumber\":\"" + phone + "\"}");
        // Any status other than 200 returns the server's message, so tests compare error texts
        // directly.
        return answer.get("statusCode").getAsInt() == 200 ? "ok" : answer.get("message").getAsString();
    }

    @Test
    public void phoneSignInChecksInOrderThenStoresTheStandInsTokenAndKeyAndOpensHome() throws Exception {
        TestServer.get();
        SignActivity sign = open(SignActivity.class, null);
        View confirm = sign.findViewById(R.id.confirm);
        // Each tap stops at the first failing check, in this order: phone empty, phone invalid,
        // password empty, password format, privacy box unticked.
        click(confirm);
        assertEquals("手机号不能为空", toast());
        type(sign.signNumber, "12812345678");
        click(confirm);
        assertEquals("手机号不正确，请重新输入", toast());
        type(sign.signNumber, "13800000001");
        click(confirm);
        assertEquals("密码不能为空", toast());
        type(sign.sigmPaww, "abcdefgh");
        click(confirm);
        assertEquals("密码为8——16位阿拉伯数字与字母", toast());
        type(sign.sigmPaww, "abc12345");
        click(confirm);
        assertEquals("请您勾选同意《用户隐私协议》即可进入哦", toast());
        click(sign.radioButton);
        click(confirm);
        assertEquals(MainActivity.class.getName(), awaitScreen(sign).getComponent().getClassName());
        // The token is the stand-in's, and PUT is the key it checks signed bodies with.
        assertEquals("13800000001", call("v1/user/detail", null).getAsJsonObject("data").get("mobileNum").getAsString());
        assertEquals(200, call("v1/user/logIn", new Gson().toJson(Secrets.sign("{}"))).get("statusCode").getAsInt());

        SignActivity again = open(SignActivity.class, null);
        type(again.signNumber, "13800000001");
        type(again.sigmPaww, "abc99999");
        click(again.radioButton);
        click(again.findViewById(R.id.confirm));
        // The wrong-password toast comes after the server answers, and no screen opens.
        assertTrue(TestServer.await(() -> "手机号或密码错误".equals(toast())));
        assertNull(TestServer.nextScreen(again));
    }

    @Test
    public void privacyPopupShowsOnceItsLinksOpenTheTermsAndTheEyeShowsThePassword() throws Exception {
        SignActivity sign = open(SignActivity.class, null);
        // On a fresh install the privacy popup shows at first open.
        assertTrue(sign.popupWname.isShowing());
        TextView text = sign.popupWname.getContentView().findViewById(R.id.textase);
        Spanned spanned = (Spanned) text.getText();
        // The popup text holds two clickable spans, checked in order against their titles.
        ClickableSpan[] links = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
        String[] expected = {"《用户服务协议》", "《隐私政策》"};
        for (int i = 0; i < 2; i++) {
            assertEquals(expected[i], spanned.subSequence(spanned.getSpanStart(links[i]), spanned.getSpanEnd(links[i])).toString());
            links[i].onClick(text);
            Intent next = TestServer.nextScreen(sign);
            assertEquals(PrivacyActivity.class.getName(), next.getComponent().getClassName());
            // Span i opens PrivacyActivity with jiao set to i + 1: 1 for the service agreement, 2
            // for the privacy policy.
            assertEquals(String.valueOf(i + 1), next.getStringExtra("jiao"));
        }
        click(sign.popupWname.getContentView().findViewById(R.id.popupwindowname_ok));
        assertFalse(sign.popupWname.isShowing());

        SignActivity again = open(SignActivity.class, null);
        // After OK was tapped, the next open does not create the popup, so popupWname stays null.
        assertNull(again.popupWname);
        click(again.signYong);
        assertEquals("1", TestServer.nextScreen(again).getStringExtra("jiao"));
        click(again.signYin);
        assertEquals("2", TestServer.nextScreen(again).getStringExtra("jiao"));
        // contebutt toggles the field: the first tap shows the password as plain text, the second
        // masks it again.
        click(again.contebutt);
        assertFalse(again.sigmPaww.getTransformationMethod() instanceof PasswordTransformationMethod);
        click(again.contebutt);
        assertTrue(again.sigmPaww.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    /** Taps the WeChat button and does WeChat's part: an OK answer to the request the screen sent. */
    static SignActivity weChatSignIn(String weChatCode) throws Exception {
        SignActivity sign = open(SignActivity.class, null);
        List<Object> sent = new ArrayList<>();
        IWXAPI sdk = sign.api;
        // The proxy records each sendReq argument and forwards every call to the real API object,
        // so the screen behaves as usual.
        sign.api = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("sendReq")) {
                        sent.add(args[0]);
                    }
                    return method.invoke(sdk, args);
                });
        // The privacy box must be ticked first; otherwise the WeChat button only shows a toast.
        click(sign.radioButton);
        click(sign.signWei);
        SendAuth.Req request = (SendAuth.Req) sent.get(0);
        assertEquals("snsapi_userinfo", request.scope);
        SendAuth.Resp answer = new SendAuth.Resp();
        answer.errCode = BaseResp.ErrCode.ERR_OK;
        answer.code = weChatCode;
        // The answer echoes the request's state, and its code is what the server later receives at
        // login.
        answer.state = request.state;
        // onResp on WXEntryActivity delivers the answer, and the waiting sign-in screen continues
        // from there.
        open(WXEntryActivity.class, null).onResp(answer);
        assertEquals(MainActivity.class.getName(), awaitScreen(sign).getComponent().getClassName());
        return sign;
    }

    @Test
    public void weChatSignInSendsTheCodeThroughStateAndLoginThenInitAndOpensHome() throws Exception {
        ApiServer server = TestServer.get();
        SignActivity sign = open(SignActivity.class, null);
        click(sign.signWei);
        assertEquals("请您勾选同意《用户隐私协议》即可进入哦", toast());
        // The unticked screen is destroyed so that weChatSignIn starts from a fresh one.
        closeAll();
        weChatSignIn("wx-code-1");
        // The first sign-in with this code creates the account, and the app stores new as true.
        assertTrue(SPUtil.getBoolean("new"));
        // The last body the server received is the login request that carries the code.
        assertEquals("wx-code-1", JsonParser.parseString(server.getLastBody()).getAsJsonObject().get("code").getAsString());
        assertEquals("微信用户", call("v1/user/detail", null).getAsJsonObject("data").get("wechatNickName").getAsString());
        assertEquals(200, call("v1/user/logIn", new Gson().toJson(Secrets.sign("{}"))).get("statusCode").getAsInt());
        closeAll();
        weChatSignIn("wx-code-1");
        // The same code signs the same account in again, so new is now false.
        assertFalse(SPUtil.getBoolean("new"));

        SendAuth.Resp refused = new SendAuth.Resp();
        refused.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
        // A refused or cancelled authorisation ends with its own toast.
        open(WXEntryActivity.class, null).onResp(refused);
        assertEquals("拒绝授权", toast());
        refused.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        open(WXEntryActivity.class, null).onResp(refused);
        assertEquals("取消授权", toast());
    }
}
