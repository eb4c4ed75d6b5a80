/*
 * Robolectric test of the ad-share screen. After sign-in it checks the screen's pool, share, cat
 * and progress figures. It then claims a cat through direct server calls, pauses and resumes the
 * screen so it loads again, and checks the new figures and the two links. texts joins the six
 * figure labels with "|", so a single assertion covers them all. The After hook runs pending
 * main-looper posts so that bound clicks are active in the next test, and the server stops after
 * the class.
 */
package com.wellatro.android.world.ui.personal;

import android.content.Intent;
import android.os.Looper;

import com.wellatro.android.world.R;
import com.wellatro.android.world.TestServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdvertisementActivityTest {

    @AfterClass
    public static void stopServer() {
        TestServer.stop();
    }

    /** ButterKnife's bound clicks stay off until a main-looper post runs: let it run before the looper is reset. */
    @After
    public void letBoundClicksOnAgain() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String texts(AdvertisementActivity ad) {
        return ad.advertisementToday.getText() + "|" + ad.advertisementCumulative.getText() + "|" + ad.advertisementNoe.getText()
                + "|" + ad.advertisementTwo.getText() + "|" + ad.advertisementThree.getText() + "|" + ad.advertisementWhole.getText();
    }

    @Test
    public void adShareShowsPoolSharesCatsAndProgressOnEachResumeAndLinksOn() throws Exception {
        TestServer.signIn("13600000021", "abc12345");
        ActivityController<AdvertisementActivity> controller = Robolectric.buildActivity(AdvertisementActivity.class).setup();
        AdvertisementActivity ad = controller.get();
        // The last label is filled only when the server answers, so a non-empty value is the sign
        // that all figures have loaded.
        assertTrue(TestServer.await(() -> ad.advertisementWhole.getText().length() > 0));
        assertEquals("0元|0元|10000|3650|6350|0只", texts(ad));
        assertTrue(ad.advertisementMoney.getText().toString().startsWith("18250"));
        // Progress is 12,500,000 for 12.5%, so the bar's full scale is 100,000,000.
        assertEquals(12500000, ad.advertisementProgress.getProgress());
        assertEquals("已完成12.5%,由个人活跃和好友活跃两个维度总和计算。", ad.advertisementText.getText().toString());

        // Six stages fill the cat, and the user claims it: the next resume shows his share of today's pool.
        BonusCatActivityTest.call("cat/city/stage", 6);
        // Six stage claims fill the cat, and one call to "cat/best/" then claims it, both made as
        // the signed-in user through BonusCatActivityTest.call.
        BonusCatActivityTest.call("cat/best/", 1);
        // Pausing and resuming the same controller must reload the figures, which shows that the
        // screen loads on each resume.
        controller.pause().resume();
        assertTrue(TestServer.await(() -> ad.advertisementWhole.getText().toString().equals("1只")));
        // The share grows to 4.99, and the cat count to 1. The two middle counts shift by one
        // (3650 to 3651 and 6350 to 6349), while their total of 10000 stays the same.
        assertEquals("4.99元|4.99元|10000|3651|6349|1只", texts(ad));
        // Once the cat is claimed, the progress starts again from 0%.
        assertEquals("已完成0%,由个人活跃和好友活跃两个维度总和计算。", ad.advertisementText.getText().toString());

        ad.findViewById(R.id.advertisement_cat).performClick();
        Intent rules = TestServer.nextScreen(ad);
        assertEquals(PrivacyActivity.class.getName(), rules.getComponent().getClassName());
        // The rules screen receives "3" in the "jiao" extra.
        assertEquals("3", rules.getStringExtra("jiao"));
        // Running pending posts turns the bound clicks back on after the first click; without it
        // the second click would be ignored.
        shadowOf(Looper.getMainLooper()).idle();
        ad.findViewById(R.id.advertisement_bonuscat_button).performClick();
        assertEquals(BonusCatActivity.class.getName(), TestServer.nextScreen(ad).getComponent().getClassName());
    }
}
