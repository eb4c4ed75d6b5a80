/*
 * Checks phone and password validation, signed request bodies that TestServer reads back, AES
 * round trips with a single key, and CountdownUtil's ticks on the main looper. The signing test
 * posts bodies through SignActivityTest.call and compares each with the server's last decoded
 * body.
 */
package com.wellatro.android.world.utils;

import android.os.Looper;

import com.google.gson.Gson;
import com.wellatro.android.world.TestServer;
import com.wellatro.android.world.utils.Secret.AcceptJsonVO;
import com.wellatro.android.world.utils.Secret.AesEncryption;
import com.wellatro.android.world.utils.Secret.Secrets;
import com.wellatro.android.world.utils.Secret.fabu;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import data.codec.params.ParamSorter;
import server.ApiServer;

import static com.wellatro.android.world.ui.sign.SignActivityTest.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the sign-in and account screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {

    @AfterClass
    public static void stopServer() {
        TestServer.stop();
    }

    @Test
    public void phoneNumbersAreElevenDigitsStartingWith13To19() {
        assertTrue(PhoneUtil.isChinaPhoneLegal("13800000000"));
        assertTrue(PhoneUtil.isChinaPhoneLegal("19912345678"));
        // Each rejected case breaks one rule: second digit 2, ten digits, twelve digits, first
        // digit 2, a letter, empty, null.
        for (String wrong : new String[]{"12800000000", "1380000000", "138000000001", "23800000000", "1380000000a", "", null}) {
            assertFalse(wrong, PhoneUtil.isChinaPhoneLegal(wrong));
        }
    }

    @Test
    public void passwordsAreEightToSixteenLettersAndDigitsWithSomeOfEach() {
        assertTrue(PhoneUtil.checkPassword("abc12345"));
        assertTrue(PhoneUtil.checkPassword("A1f7C8v4E5h8X5n1"));
        // Rejected: seven characters, seventeen, letters only, digits only, a space, a symbol,
        // non-Latin letters, null.
        for (String wrong : new String[]{"abc1234", "abc1234567890defg", "abcdefgh", "12345678", "abc 1234", "abc1234!", "密码abc12345", null}) {
            assertFalse(wrong, PhoneUtil.checkPassword(wrong));
        }
    }

    @Test
    public void signedBodiesReadBackOnTheStandInAndATamperedOneIsRefused() throws Exception {
        ApiServer server = TestServer.get();
        TestServer.signIn("13800000021", "abc12345");
        // ParamSorter orders the keys alphabetically and joins key=value pairs with &.
        assertEquals("data=c&date=b&nonce=a", new ParamSorter().sort(new HashMap<String, String>() {{
            put("nonce", "a");
            put("date", "b");
            put("data", "c");
        }}));
        // Long enough that the signed text takes two RSA blocks.
        StringBuilder json = new StringBuilder("{\"text\":\"");
        for (int i = 0; i < 20; i++) {
            json.append("旅行").append(i);
        }
        String sent = json.append("\"}").toString();
        // Both the login endpoint and v1/system accept their signed forms and read back exactly
        // the text that was signed.
        AcceptJsonVO signed = Secrets.sign(sent);
        assertEquals(200, call("v1/user/logIn", new Gson().toJson(signed)).get("statusCode").getAsInt());
        assertEquals(sent, server.getLastBody());
        assertEquals(200, call("v1/system", new Gson().toJson(fabu.sign(sent))).get("statusCode").getAsInt());
        assertEquals(sent, server.getLastBody());

        // Swapping in another body's signed data while keeping the rest makes the parts disagree,
        // and the server answers 400.
        signed.setData(Secrets.sign("{}").getData());
        assertEquals(400, call("v1/user/logIn", new Gson().toJson(signed)).get("statusCode").getAsInt());
    }

    @Test
    public void aesTextReadsBackWithTheKeyItWasWrittenWith() {
        String hex = AesEncryption.encrypt("旅行 abc", "As)(213D");
        // The text, non-ASCII characters included, comes back through decrypt with the same key
        // string.
        assertEquals("旅行 abc", AesEncryption.decrypt(hex, "As)(213D"));
    }

    @Test
    public void countdownTellsTheTimeLeftEachIntervalAndFinishesAtZero() {
        List<String> heard = new ArrayList<>();
        // 3000 in steps of 1000 gives three ticks and then a finish.
        CountdownUtil countdown = CountdownUtil.newInstance().intervalTime(1000).totalTime(3000)
                .callback(new CountdownUtil.OnCountdownListener() {
                    @Override
                    public void onRemain(long aLong) {
                        heard.add(CountdownUtil.formattime(aLong));
                    }

                    @Override
                    public void onFinish() {
                        heard.add("done");
                    }
                });
        countdown.start();
        assertTrue(countdown.isRunning());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // Restarting at 1500 ms starts over rather than resuming. Before it, the first run has
        // told 3s and 2s; the second run then tells 3s, 2s and 1s, and finish replaces a 0s tick.
        countdown.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("[3s, 2s, 3s, 2s, 1s, done]", heard.toString());
        assertFalse(countdown.isRunning());
    }
}
