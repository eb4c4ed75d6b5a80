/*
 * Robolectric tests of the profile screen. They cover its fields taken from the user detail,
 * portrait upload through the photo popup and a picker result, nickname, gender-wheel and birthday
 * edits, and which screen the phone and password rows open depending on whether a phone is bound.
 * Each test signs in its own account through open; detail reads the same record from the server so
 * the screen can be compared with it. click idles the main looper after every click so posted work
 * runs before the next assertion, and drag feeds a three-event touch to a LoopView. ageOf and date
 * derive expected ages from today, so the checks hold whatever the current day is.
 */
package com.wellatro.android.world.ui.personal;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.weigan.loopview.LoopView;
import com.wellatro.android.world.R;
import com.wellatro.android.world.TestServer;
import com.wellatro.android.world.ui.sign.BindingActivity;
import com.wellatro.android.world.ui.sign.ChangePasswordActivity;
import com.wellatro.android.world.utils.SPUtil;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.LocalDate;
import java.time.Period;
import java.time.ZoneId;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DataActivityTest {

    @AfterClass
    public static void stopServer() {
        TestServer.stop();
    }

    static DataActivity open(String phone) throws Exception {
        TestServer.signIn(phone, "abc12345");
        DataActivity activity = Robolectric.buildActivity(DataActivity.class).setup().get();
        // The invitation code label being filled is the sign that the user detail has arrived and
        // the screen is ready.
        assertTrue(TestServer.await(() -> activity.dataCodes.length() > 0));
        return activity;
    }

    /** GET on the stand-in with the signed-in token, as the app sends it. */
    static byte[] get(String url) throws Exception {
        // The raw bytes are returned, so the same helper serves JSON reads and the byte-for-byte
        // image comparison.
        Request request = new Request.Builder().url(url).header("Authorization", SPUtil.getString("token")).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().bytes();
        }
    }

    static JsonObject detail() throws Exception {
        // The body is decoded as UTF-8, and only its data object is returned.
        String detail = new String(get(RuntimeEnvironment.getApplication().getString(R.string.base_url) + "v1/user/detail"), "UTF-8");
        return JsonParser.parseString(detail).getAsJsonObject().getAsJsonObject("data");
    }

    static String text(TextView view) {
        return view.getText().toString();
    }

    static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    static void drag(LoopView wheel, float dy, long ms) {
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 200, 0));
        // The move comes halfway through, after ms, and the lift at the full dy after 2 * ms. A
        // small ms, such as 20, makes a fast fling, and 500 makes a slow drag.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + ms, MotionEvent.ACTION_MOVE, 50, 200 + dy / 2, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 2 * ms, MotionEvent.ACTION_UP, 50, 200 + dy, 0));
    }

    static int ageOf(LocalDate birthday) {
        // Period counts whole years only, so a birthday later this year is not counted until it
        // has passed.
        return Period.between(birthday, LocalDate.now()).getYears();
    }

    @Test
    public void profileShowsTheUserDetail() throws Exception {
        DataActivity activity = open("13800000001");
        JsonObject detail = detail();
        assertEquals("个人中心", text(activity.title));
        assertEquals("旅行者0001", text(activity.dataNames));
        assertEquals("女", text(activity.dataSexs));
        assertEquals(ageOf(LocalDate.of(2000, 1, 1)) + "岁", text(activity.dataAges));
        assertEquals("13800000001", text(activity.dataCells));
        assertEquals("未绑定", text(activity.dataWechats));
        assertEquals(detail.get("invitationCode").getAsString(), text(activity.dataCodes));
    }

    @Test
    public void portraitFromThePickerIsUploadedSavedAndReloaded() throws Exception {
        DataActivity activity = open("13800000002");
        click(activity.findViewById(R.id.tou));
        View popup = activity.mPhotoPopupWindow.getContentView();
        assertTrue(activity.mPhotoPopupWindow.isShowing());
        ShadowActivity shadow = shadowOf(activity);
        click(popup.findViewById(R.id.photo_camera));
        // The camera item starts a for-result capture, and the gallery item a for-result pick;
        // each is read from the activity's shadow.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadow.getNextStartedActivityForResult().intent.getAction());
        click(popup.findViewById(R.id.photo_gallery));
        ShadowActivity.IntentForResult gallery = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());

        // The picker answers with a content uri of the chosen picture.
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // An 8 by 8 JPEG is kept as bytes, so the file served by the server can be compared with
        // it exactly.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // Registering the stream makes the activity's content resolver return these bytes for the
        // picked uri.
        shadowOf(activity.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(jpeg.toByteArray()));
        // This delivers the result as the gallery would, carrying the picked uri as the result
        // data.
        shadow.receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(picked));

        assertTrue(TestServer.await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(activity.mPhotoPopupWindow.isShowing());
        assertEquals("base", TestServer.get().getLastBody());
        String portrait = detail().get("portraitUri").getAsString();
        // The path held by the screen equals the server's portraitUri, and fetching it returns the
        // very bytes that were uploaded.
        assertEquals(activity.portraitPath, portrait);
        assertArrayEquals(jpeg.toByteArray(), get("http://" + portrait));
        // The image view is filled asynchronously after the upload.
        assertTrue(TestServer.await(() -> activity.dataImages.getDrawable() instanceof BitmapDrawable));
    }

    @Test
    public void nicknameMustNotBeEmptyAndIsSaved() throws Exception {
        DataActivity activity = open("13800000003");
        click(activity.findViewById(R.id.tua_name));
        View popup = activity.popupWname.getContentView();
        click(popup.findViewById(R.id.popupwindowname_ok));
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        // An empty nickname shows a toast and leaves the popup open, so the name can be typed
        // without opening it again.
        assertTrue(activity.popupWname.isShowing());
        ((EditText) popup.findViewById(R.id.popopwindow_name)).setText("山川");
        click(popup.findViewById(R.id.popupwindowname_ok));
        assertTrue(TestServer.await(() -> text(activity.dataNames).equals("山川")));
        assertEquals("山川", detail().get("userName").getAsString());
    }

    @Test
    public void genderWheelSavesTheItemItSettlesOn() throws Exception {
        DataActivity activity = open("13800000004");
        click(activity.findViewById(R.id.sex));
        // OK without moving the wheel saves its first item, which the server stores as gender "1".
        click(activity.popupWsex.getContentView().findViewById(R.id.popupwindowsex_ok));
        assertEquals("男", text(activity.dataSexs));
        assertTrue(TestServer.await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("1", detail().get("gender").getAsString());

        click(activity.findViewById(R.id.sex));
        LoopView wheel = activity.popupWsex.getContentView().findViewById(R.id.loopView);
        // Dragging up by one item height (lineSpacingMultiplier times textHeight) moves the wheel
        // onto the second item, which sets sexs to 0.
        drag(wheel, -wheel.lineSpacingMultiplier * wheel.textHeight, 500);
        assertTrue(TestServer.await(() -> activity.sexs == 0));
        // Clearing the toasts makes the wait below end only on the toast from this save, not on
        // the identical one shown earlier.
        ShadowToast.reset();
        click(activity.popupWsex.getContentView().findViewById(R.id.popupwindowsex_ok));
        assertEquals("女", text(activity.dataSexs));
        assertTrue(TestServer.await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("0", detail().get("gender").getAsString());
    }

    @Test
    public void birthdayPickerRefusesThisYearAndSavesAnEarlierDate() throws Exception {
        DataActivity activity = open("13800000005");
        click(activity.findViewById(R.id.age));
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The picker opens on a fixed default, with month 0 as the first month.
        assertEquals(1990, dialog.getDatePicker().getYear());
        assertEquals(0, dialog.getDatePicker().getMonth());
        assertEquals(1, dialog.getDatePicker().getDayOfMonth());
        // A date in the current year is refused with a toast, and nothing is saved.
        dialog.updateDate(Calendar.getInstance().get(Calendar.YEAR), 0, 1);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("请选择正确日期", ShadowToast.getTextOfLatestToast());

        click(activity.findViewById(R.id.age));
        dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, so index 5 is the sixth month. That is why the expected
        // age uses month 6 and the server stores [1995,6,15].
        dialog.updateDate(1995, 5, 15);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        String age = ageOf(LocalDate.of(1995, 6, 15)) + "岁";
        assertTrue(TestServer.await(() -> text(activity.dataAges).equals(age)));
        assertEquals("[1995,6,15]", detail().get("birthday").toString());
    }

    @Test
    public void phoneAndPasswordRowsFollowWhetherAPhoneIsBound() throws Exception {
        // With no network the details fail; the rows then open nothing, and the screen stays.
        TestServer.signIn("13800000006", "abc12345");
        // The server is stopped before the screen is built, so its detail request fails.
        TestServer.get().stop();
        DataActivity offline = Robolectric.buildActivity(DataActivity.class).setup().get();
        click(offline.findViewById(R.id.cell));
        click(offline.findViewById(R.id.personal_problem));
        // null means that neither row started any screen.
        assertEquals(null, TestServer.nextScreen(offline));
        TestServer.get().start();
        DataActivity bound = open("13800000006");
        click(bound.findViewById(R.id.cell));
        assertEquals("已绑定手机号", ShadowToast.getTextOfLatestToast());
        click(bound.findViewById(R.id.personal_problem));
        assertEquals(ChangePasswordActivity.class.getName(), TestServer.nextScreen(bound).getComponent().getClassName());

        // A WeChat sign-in (another part's calls) leaves a user with no phone and a WeChat nickname.
        TestServer.signIn("13800000007", "abc12345");
        // The server's account is changed through reflection on its usersByPhone map: the phone is
        // cleared and a WeChat nickname set, leaving the account with no bound phone.
        Object user = ((Map<?, ?>) ReflectionHelpers.getField(TestServer.get(), "usersByPhone")).get("13800000007");
        ReflectionHelpers.setField(user, "phone", null);
        ReflectionHelpers.setField(user, "wechatNickName", "微信旅人");
        DataActivity weChat = open("13800000007");
        assertEquals("未绑定", text(weChat.dataCells));
        assertEquals("微信旅人", text(weChat.dataWechats));
        click(weChat.findViewById(R.id.cell));
        Intent binding = TestServer.nextScreen(weChat);
        assertEquals(BindingActivity.class.getName(), binding.getComponent().getClassName());
        // The binding screen receives "2" in the "paww" extra.
        assertEquals("2", binding.getStringExtra("paww"));
        click(weChat.findViewById(R.id.personal_problem));
        assertEquals("请先绑定手机号", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ageCountsWholeYearsUpToTheBirthday() {
        LocalDate today = LocalDate.now();
        // A null birthday gives age 0.
        assertEquals(0, DataActivity.getAgeFromBirthTime(null));
        assertEquals(30, DataActivity.getAgeFromBirthTime(date(today.minusYears(30))));
        // A birthday one day short of 30 years ago gives 29, because that birthday has not come
        // yet this year.
        assertEquals(29, DataActivity.getAgeFromBirthTime(date(today.minusYears(30).plusDays(1))));
        assertEquals(29, DataActivity.getAgeFromBirthTime(date(today.minusYears(30).plusMonths(1))));
        assertEquals(30, DataActivity.getAgeFromBirthTime(date(today.minusYears(30).minusMonths(1))));
    }

    static Date date(LocalDate day) {
        // Midnight in the default zone is used, so the calendar day stays the same when it becomes
        // a Date.
        return Date.from(day.atStartOfDay(ZoneId.systemDefault()).toInstant());
    }

    @Test
    public void genderWheelStopsAtItsEndsAndReopensOnItsFirstItem() throws Exception {
        DataActivity activity = open("13800000008");
        click(activity.findViewById(R.id.sex));
        LoopView wheel = activity.popupWsex.getContentView().findViewById(R.id.loopView);
        float item = wheel.lineSpacingMultiplier * wheel.textHeight;
        // A drag three items up on a two-item wheel stops on the last item, index 1, and sets sexs
        // to 0. A drag four items down stops on index 0 and sets sexs to 1.
        drag(wheel, -3 * item, 500);
        assertTrue(TestServer.await(() -> activity.sexs == 0 && wheel.getSelectedItem() == 1));
        drag(wheel, 4 * item, 500);
        assertTrue(TestServer.await(() -> activity.sexs == 1 && wheel.getSelectedItem() == 0));
        // A fast fling up runs into the last item and bounces back onto it.
        drag(wheel, -3 * item, 20);
        assertTrue(TestServer.await(() -> activity.sexs == 0 && wheel.getSelectedItem() == 1));
        // Cancelled and opened again, the wheel stands on 男 and OK saves 男.
        click(activity.popupWsex.getContentView().findViewById(R.id.popupwindowsex_no));
        click(activity.findViewById(R.id.sex));
        click(activity.popupWsex.getContentView().findViewById(R.id.popupwindowsex_ok));
        assertEquals("男", text(activity.dataSexs));
        assertTrue(TestServer.await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("1", detail().get("gender").getAsString());
    }
}
