/*
 * Runs the account flows of the binding, change-password and profile screens against TestServer,
 * reusing SignActivityTest's helpers for opening screens, tapping, typing and calling the API
 * directly. Screens opened through open land in SignActivityTest's shared list, so destroyScreens
 * closes them after each test. Each flow is confirmed twice: first by the toasts and screens the
 * app shows, then by signing in or calling the API directly afterwards.
 */
package com.wellatro.android.world.ui.sign;

import android.content.Intent;

import com.wellatro.android.world.R;
import com.wellatro.android.world.TestServer;
import com.wellatro.android.world.ui.personal.DataActivity;
import com.wellatro.android.world.utils.SPUtil;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.AccountCalls;
import server.ApiServer;

import static com.wellatro.android.world.ui.sign.SignActivityTest.awaitScreen;
import static com.wellatro.android.world.ui.sign.SignActivityTest.call;
import static com.wellatro.android.world.ui.sign.SignActivityTest.click;
import static com.wellatro.android.world.ui.sign.SignActivityTest.open;
import static com.wellatro.android.world.ui.sign.SignActivityTest.signIn;
import static com.wellatro.android.world.ui.sign.SignActivityTest.toast;
import static com.wellatro.android.world.ui.sign.SignActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** The account jobs of BindingActivity, ChangePasswordActivity and DataActivity's sign-out and delete rows. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @After
    public void destroyScreens() {
        SignActivityTest.closeAll();
    }

    @AfterClass
    public static void stopServer() {
        TestServer.stop();
    }

    static void awaitToast(String text) throws InterruptedException {
        // The expected text doubles as the failure message, and the wait repeats until the latest
        // toast matches or TestServer.await gives up.
        assertTrue(text, TestServer.await(() -> text.equals(toast())));
    }

    static DataActivity profile(String phoneShown) throws InterruptedException {
        DataActivity data = open(DataActivity.class, null);
        // The phone cell shows the expected value only after the profile request has answered, so
        // this also waits for loading.
        assertTrue(TestServer.await(() -> phoneShown.equals(data.dataCells.getText().toString())));
        return data;
    }

    @Test
    public void forgottenPasswordSendsACodeThenResetsItAndOnlyTheNewPasswordSignsIn() throws Exception {
        ApiServer server = TestServer.get();
        assertEquals("ok", signIn("13800000011", "abc12345"));
        BindingActivity reset = open(BindingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BindingActivity.class).putExtra("paww", "1"));
        assertEquals("忘记密码", reset.titles.getText().toString());
        click(reset.signMan);
        assertEquals("手机号不能为空", toast());
        // A ten-digit number is rejected on the screen, before any request is sent.
        type(reset.signNumber, "1380000001");
        click(reset.signMan);
        assertEquals("手机号不正确", toast());
        type(reset.signNumber, "13800000011");
        click(reset.signMan);
        // The countdown label is set on the tap itself, before the code request answers.
        assertEquals("60s", reset.signMan.getText().toString());
        awaitToast("验证码已发出");
        // codeSentTo reads the code the server recorded for this phone, so the test can type it as
        // a user would.
        String code = AccountCalls.codeSentTo(server, "13800000011");

        // Picks a six-digit code that cannot be the sent one: 111111 when the real code is 000000,
        // otherwise 000000.
        type(reset.editText, code.equals("000000") ? "111111" : "000000");
        type(reset.sigmPaww, "new12345");
        type(reset.sigmPawws, "new12346");
        click(reset.findViewById(R.id.confirm));
        assertEquals("密码不一致，请重新输入", toast());
        // The two passwords also differ here, yet the format toast appears, so the format check
        // runs before the match check.
        type(reset.sigmPawws, "new1234");
        click(reset.findViewById(R.id.confirm));
        assertEquals("密码为8——16位阿拉伯数字与字母", toast());
        type(reset.sigmPawws, "new12345");
        click(reset.findViewById(R.id.confirm));
        // Only after all on-screen checks pass does the request go out, and the server then
        // rejects the wrong code.
        awaitToast("验证码错误");
        type(reset.editText, code);
        click(reset.findViewById(R.id.confirm));
        awaitToast("修改成功，请重新登录");
        assertTrue(reset.isFinishing());
        // After the reset, the old password fails and only the new one signs in.
        assertEquals("手机号或密码错误", signIn("13800000011", "abc12345"));
        assertEquals("ok", signIn("13800000011", "new12345"));
    }

    @Test
    public void bindPhoneFromTheProfileOfAWeChatAccountThenTheProfileShowsIt() throws Exception {
        ApiServer server = TestServer.get();
        SignActivityTest.weChatSignIn("wx-code-2");
        SignActivityTest.closeAll();
        // A WeChat account has no phone yet, so the cell shows the unbound text.
        DataActivity data = profile("未绑定");
        click(data.findViewById(R.id.cell));
        // The cell starts BindingActivity by itself; its intent is caught here and then opened by
        // hand.
        Intent next = TestServer.nextScreen(data);
        assertEquals("2", next.getStringExtra("paww"));
        BindingActivity bind = open(BindingActivity.class, next);
        assertEquals("绑定手机号", bind.titles.getText().toString());
        type(bind.signNumber, "13800000012");
        click(bind.signMan);
        awaitToast("验证码已发出");
        type(bind.editText, AccountCalls.codeSentTo(server, "13800000012"));
        type(bind.sigmPaww, "bind1234");
        type(bind.sigmPawws, "bind1234");
        click(bind.findViewById(R.id.confirm));
        awaitToast("绑定成功");
        assertTrue(bind.isFinishing());
        // Reopening the profile shows the bound number, and the password set during binding signs
        // in.
        profile("13800000012");
        assertEquals("ok", signIn("13800000012", "bind1234"));
    }

    @Test
    public void changePasswordGoesToV2StoresTheNewTokenAndTheNewPasswordSignsIn() throws Exception {
        TestServer.signIn("13800000013", "abc12345");
        // The old token is kept to show that the change stores a new one.
        String oldToken = SPUtil.getString("token");
        DataActivity data = profile("13800000013");
        click(data.findViewById(R.id.personal_problem));
        ChangePasswordActivity change = open(ChangePasswordActivity.class, TestServer.nextScreen(data));
        type(change.signNumber, "abc99999");
        type(change.sigmPaww, "new12345");
        type(change.sigmPawws, "new12345");
        click(change.signButt);
        // The server rejects a wrong current password, and the screen stays open.
        awaitToast("原密码错误");
        type(change.signNumber, "abc12345");
        click(change.signButt);
        awaitToast("修改成功");
        assertTrue(change.isFinishing());
        assertNotEquals(oldToken, SPUtil.getString("token"));
        // The new token still authenticates API calls.
        assertEquals(200, call("v1/user/detail", null).get("statusCode").getAsInt());
        assertEquals("ok", signIn("13800000013", "new12345"));
        assertEquals("手机号或密码错误", signIn("13800000013", "abc12345"));
    }

    @Test
    public void signOutClearsTheTokenAndDeleteAlsoClosesTheAccount() throws Exception {
        TestServer.signIn("13800000014", "abc12345");
        DataActivity data = open(DataActivity.class, null);
        click(data.findViewById(R.id.button_tui));
        assertEquals("您确定退出当前账号吗", data.promptText.getText().toString());
        // Confirming sign-out clears the token at once, with no answer to wait for.
        click(data.popupWindow.getContentView().findViewById(R.id.popupwindowname_ok));
        assertEquals("", SPUtil.getString("token"));
        Intent next = TestServer.nextScreen(data);
        assertEquals(SignActivity.class.getName(), next.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK drops the screens behind sign-in, so back does not return to
        // the signed-in app.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        TestServer.signIn("13800000014", "abc12345");
        DataActivity again = open(DataActivity.class, null);
        click(again.findViewById(R.id.personal_my));
        click(again.popupWindow.getContentView().findViewById(R.id.popupwindowname_ok));
        // Deletion waits for the server, so the next screen is awaited rather than read at once.
        assertEquals(SignActivity.class.getName(), awaitScreen(again).getComponent().getClassName());
        assertEquals("", SPUtil.getString("token"));
        // The closed account is refused even with its correct password.
        assertEquals("该账号已注销", signIn("13800000014", "abc12345"));
    }

    @Test
    public void aTokenTheStandInNoLongerKnowsIsClearedAndSignInOpens() throws Exception {
        TestServer.get();
        SPUtil.saveString("token", "no-such-token");
        // The profile request fails with the unknown token, which clears it and sends the user to
        // sign in.
        DataActivity data = open(DataActivity.class, null);
        assertEquals(SignActivity.class.getName(), awaitScreen(data).getComponent().getClassName());
        assertEquals("", SPUtil.getString("token"));
    }
}
