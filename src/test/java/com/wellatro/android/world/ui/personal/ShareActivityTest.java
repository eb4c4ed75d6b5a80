/*
 * Drives the share screen against TestServer. The invite test signs in, waits for the screen to
 * store the account name, then checks the intent QQ receives and the toasts from the two WeChat
 * buttons. The second test swaps WXShare's API object for a proxy so it can capture the WeChat
 * request. Both rely on SPUtil values the screen reads: "ma" for the invite code and "name" for
 * the sender.
 */
package com.wellatro.android.world.ui.personal;

import android.content.Intent;
import android.os.Looper;

import com.tencent.connect.share.QQShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.wellatro.android.world.R;
import com.wellatro.android.world.TestServer;
import com.wellatro.android.world.utils.SPUtil;
import com.wellatro.android.world.wxapi.WXShare;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    @AfterClass
    public static void stopServer() {
        TestServer.stop();
    }

    /** ButterKnife's bound clicks stay off until a main-looper post runs: let it run before the looper is reset. */
    @After
    public void letBoundClicksOnAgain() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void inviteFetchesTheNameSharesToQQWithTheCodeAndAsksForWeChat() throws Exception {
        TestServer.signIn("13600000041", "abc12345");
        SPUtil.saveString("ma", "W100001");
        ActivityController<ShareActivity> controller = Robolectric.buildActivity(ShareActivity.class).setup();
        ShareActivity share = controller.get();
        // The screen fetches the name after setup, so the test waits for it to appear in SPUtil
        // before any share text can contain it.
        assertTrue(TestServer.await(() -> SPUtil.getString("name").equals("旅行者0041")));

        share.findViewById(R.id.qq).performClick();
        Intent qq = shadowOf(share).getNextStartedActivity();
        assertEquals("com.tencent.mobileqq", qq.getPackage());
        assertTrue(qq.getStringExtra(QQShare.SHARE_TO_QQ_TARGET_URL).endsWith("#/Share?code=W100001"));
        assertTrue(qq.getStringExtra(QQShare.SHARE_TO_QQ_SUMMARY).startsWith("旅行者0041送你一只小奶猫"));
        // Pausing and resuming plays the return from QQ, and the success toast appears on that
        // resume.
        controller.pause().resume();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        // No WeChat client is present under Robolectric, so both WeChat buttons end at the
        // not-installed toast.
        for (int button : new int[]{R.id.weixin, R.id.peng}) {
            ShadowToast.reset();
            // Resetting first makes the assertion see only this button's toast, and idling lets
            // the previous click's post switch bound clicks back on.
            shadowOf(Looper.getMainLooper()).idle();
            share.findViewById(button).performClick();
            assertEquals("您还未安装微信客户端，请安装！", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void weChatShareLinkCarriesTheInviteCode() {
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class).setup().get();
        SPUtil.saveString("name", "小明");
        WXShare wx = new WXShare(share, 1, "W100001");
        // The proxy records each sendReq argument and answers true to every other call, so the
        // request lands in this list.
        List<SendMessageToWX.Req> sent = new ArrayList<>();
        // WeChat itself, installed: it takes the request.
        wx.api = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class[]{IWXAPI.class},
                (proxy, method, args) -> method.getName().equals("sendReq") ? sent.add((SendMessageToWX.Req) args[0]) : true);
        wx.share2WX();
        SendMessageToWX.Req req = sent.get(0);
        // Scene 1 is the value given to the WXShare constructor, so the request keeps the target
        // the caller chose.
        assertEquals(1, req.scene);
        // The link carries the invite code, followed by an A parameter whose value the test does
        // not check.
        assertTrue(((WXWebpageObject) req.message.mediaObject).webpageUrl.contains("#/Share?code=W100001&A="));
        assertEquals("小明送你一只小奶猫，遛猫就能赚钱，你也来试试？", req.message.title);
    }
}
