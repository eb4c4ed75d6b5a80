/*
 * Robolectric tests for the money screens (withdrawal, withdrawal records and daily earnings) and
 * for the adapters that turn fen amounts into yuan text. Each screen test signs in its own account
 * through TestServer, builds the activity, then drives it with the helpers at the bottom. item and
 * text read RecyclerView rows, tap clicks and drains the main looper, and pull and pullUp fake
 * finger drags on a SmartRefreshLayout to trigger refresh or load-more. The paging tests cut the
 * server or break the token partway through, then check that the failed page is fetched on the
 * next pull.
 */
package com.wellatro.android.world.ui.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wellatro.android.world.R;
import com.wellatro.android.world.TestServer;
import com.wellatro.android.world.tool.eneity.CarryBean;
import com.wellatro.android.world.tool.eneity.CarryRecordBean;
import com.wellatro.android.world.tool.eneity.ProfitBean;
import com.wellatro.android.world.ui.adapter.CashAdapter;
import com.wellatro.android.world.ui.adapter.MallAdapter;
import com.wellatro.android.world.ui.adapter.ProfitAdapter;
import com.wellatro.android.world.ui.start.MainActivity;
import com.wellatro.android.world.utils.SPUtil;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MoneyScreensTest {

    @AfterClass
    public static void stopServer() {
        TestServer.stop();
    }

    @Test
    public void withdrawShowsBalanceAndAmountsWithdrawsOnceAndRefusesMoreThanTheBalance() throws Exception {
        TestServer.signIn("13900000701", "pw701");
        CarryActivity activity = Robolectric.buildActivity(CarryActivity.class).setup().get();
        // The wait covers both the five amounts and a non-empty balance before either is read.
        assertTrue(TestServer.await(() -> activity.list.size() == 5 && activity.balance.getText().length() > 0));
        assertEquals("当前余额：50元", activity.balance.getText().toString());
        assertTrue(activity.tips.getText().toString().contains("1元以上需要收取5%手续费"));
        assertEquals("AD", ((TextView) activity.mBannerContainer.getChildAt(0)).getText().toString());
        RecyclerView grid = activity.rev;
        assertEquals("0.3元", text(grid, 0, R.id.textView96));
        assertEquals("100元", text(grid, 4, R.id.textView96));
        // Only the first amount shows the imageView48 badge; the adapter test below checks how
        // that badge is chosen and cleared.
        assertEquals(View.VISIBLE, item(grid, 0).findViewById(R.id.imageView48).getVisibility());
        assertEquals(View.GONE, item(grid, 1).findViewById(R.id.imageView48).getVisibility());

        // Confirming before any amount is picked only gives the prompt toast.
        tap(activity.confirm);
        assertEquals("请选择提现金额", ShadowToast.getTextOfLatestToast());
        // Picking amount 0 then amount 1 leaves only amount 1 selected, as the loop checks through
        // getSinfas: selection moves with each tap.
        tap(item(grid, 0));
        tap(item(grid, 1));
        for (int i = 0; i < 5; i++) {
            assertEquals(i == 1, activity.list.get(i).getSinfas());
        }
        tap(activity.confirm);
        // Withdrawing the selected amount takes the balance from 50 to 40, so amount 1 is 10 元;
        // the await polls until the new balance text arrives.
        assertTrue(TestServer.await(() -> "当前余额：40元".equals(activity.balance.getText().toString())));
        assertEquals("提现成功，预计3-5个工作日到账", ShadowToast.getTextOfLatestToast());

        // Amount 4 is 100 元, above the remaining 40, so it is refused and the balance text must
        // not change.
        tap(item(grid, 4));
        tap(activity.confirm);
        assertTrue(TestServer.await(() -> "余额不足，无法提现".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("当前余额：40元", activity.balance.getText().toString());

        // The records screen opened from here shows the single 10 元 withdrawal just made, stamped
        // today; only the date part is compared, so the time of day does not matter.
        tap(activity.cash);
        Intent next = TestServer.nextScreen(activity);
        assertEquals(CashActivity.class.getName(), next.getComponent().getClassName());
        CashActivity records = Robolectric.buildActivity(CashActivity.class, next).setup().get();
        assertTrue(TestServer.await(() -> records.list.size() > 0));
        assertEquals(1, records.list.size());
        assertEquals("提现10元", text(records.rev, 0, R.id.text));
        assertEquals("+10元", text(records.rev, 0, R.id.moer));
        assertTrue(text(records.rev, 0, R.id.tua_shi).startsWith(new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
    }

    @Test
    public void recordsShowPageOneRefreshAndLoadMoreUntilTheEnd() throws Exception {
        TestServer.signIn("13900000702", "pw702");
        CashActivity activity = Robolectric.buildActivity(CashActivity.class).setup().get();
        // The first page holds ten records.
        assertTrue(TestServer.await(() -> activity.list.size() == 10));
        assertEquals("提现0.3元", text(activity.rev, 0, R.id.text));
        assertEquals("+10元", text(activity.rev, 1, R.id.moer));
        // Formatting the same instant with SimpleDateFormat in the default zone keeps the check
        // independent of where the test runs.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(1706745600000L)), text(activity.rev, 0, R.id.tua_shi));

        // A load-more that fails (no network) is asked for again by the next one.
        TestServer.get().stop();
        // With the server down the load-more request fails and shows the error toast.
        pullUp(activity.smartRefreshLayout2, activity.rev);
        assertTrue(TestServer.await(() -> "服务器开小差了，请稍后再试！".equals(ShadowToast.getTextOfLatestToast())));
        TestServer.get().start();
        // The retried load-more brings one more record, the 11th, so page 2 holds just one.
        pullUp(activity.smartRefreshLayout2, activity.rev);
        assertTrue(TestServer.await(() -> activity.list.size() == 11));
        assertEquals("提现10元", text(activity.rev, 10, R.id.text));
        // A third load-more finds nothing more: the all-loaded toast shows, the page counter stays
        // at 2 and the list keeps 11.
        pullUp(activity.smartRefreshLayout2, activity.rev);
        assertTrue(TestServer.await(() -> "已加载全部内容了！亲".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(2, activity.page);
        assertEquals(11, activity.list.size());

        // Refresh needs the list at its top; the downward pull then reloads page one, replacing
        // the eleven rows with ten and setting page back to 1.
        activity.rev.scrollToPosition(0);
        pull(activity.smartRefreshLayout2, 1);
        assertTrue(TestServer.await(() -> activity.list.size() == 10));
        assertEquals(1, activity.page);
    }

    @Test
    public void earningsOpenFromTheTravelTabAndPageThroughTravePresenter() throws Exception {
        TestServer.signIn("13900000703", "pw703");
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = home.get();
        // Earnings are reached as a user would: the travel tab first, an idle so the tab's content
        // is in place, then the income entry.
        main.findViewById(R.id.text_trave).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.trave_income).performClick();
        Intent next = TestServer.nextScreen(main);
        assertEquals(ProfitActivity.class.getName(), next.getComponent().getClassName());
        // The home screen is torn down before the earnings screen is built from the captured
        // intent.
        home.pause().stop().destroy();

        ProfitActivity activity = Robolectric.buildActivity(ProfitActivity.class, next).setup().get();
        assertTrue(TestServer.await(() -> activity.list.size() == 10));
        // Dates show without zero padding, and moneyc shows the day's total, here 2.2 + 0.8 = 3.
        assertEquals("2024-1-12", text(activity.rankingRev, 0, R.id.time));
        assertEquals("2.2元", text(activity.rankingRev, 0, R.id.moneya));
        assertEquals("0.8元", text(activity.rankingRev, 0, R.id.moneyb));
        assertEquals("3元", text(activity.rankingRev, 0, R.id.moneyc));

        // A load-more answered with an error is asked for again by the next one.
        String token = SPUtil.getString("token");
        // A bad token makes the next load-more come back as a sign-in error instead of data; the
        // saved token is put back before the retry.
        SPUtil.saveString("token", "expired");
        pullUp(activity.smartRefreshLayout, activity.rankingRev);
        assertTrue(TestServer.await(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast())));
        SPUtil.saveString("token", token);
        pullUp(activity.smartRefreshLayout, activity.rankingRev);
        // The retry brings page 2 with two more days, 12 in all.
        assertTrue(TestServer.await(() -> activity.list.size() == 12));
        assertEquals("2024-1-1", text(activity.rankingRev, 11, R.id.time));
        pullUp(activity.smartRefreshLayout, activity.rankingRev);
        assertTrue(TestServer.await(() -> "已加载全部内容了！亲".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(2, activity.page);

        activity.rankingRev.scrollToPosition(0);
        pull(activity.smartRefreshLayout, 1);
        assertTrue(TestServer.await(() -> activity.list.size() == 10));
        assertEquals(1, activity.page);
    }

    @Test
    public void noRecordsOrEarningsShowTheEmptyPicture() throws Exception {
        TestServer.signIn("13900000704", "pw704");
        CashActivity records = Robolectric.buildActivity(CashActivity.class).setup().get();
        // An account with no records shows the beiz picture, hides the list container and shows
        // the no-data toast; the earnings screen likewise hides its refresh layout and shows the
        // picture.
        assertTrue(TestServer.await(() -> records.beiz.getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, records.constraintLayout16.getVisibility());
        assertEquals("暂无数据 ", ShadowToast.getTextOfLatestToast());

        ProfitActivity earnings = Robolectric.buildActivity(ProfitActivity.class).setup().get();
        assertTrue(TestServer.await(() -> earnings.beiz.getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, earnings.smartRefreshLayout.getVisibility());
    }

    @Test
    public void fenToYuanDropsTrailingZerosAndWritesPlainDigits() {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout parent = new FrameLayout(context);
        // Amounts are in fen: 5 becomes 0.05, 120 becomes 1.2 with the trailing zero dropped, and
        // 100000 becomes 1000 written out, not in exponent form.
        ProfitBean.DataBean day = new ProfitBean.DataBean();
        day.date = Arrays.asList(2024, 1, 5);
        day.friendReward = 5;
        day.spreadReward = 120;
        day.total = 100000;
        // The adapter is driven directly: a holder is created on a detached parent, position 0 is
        // bound and its views are read.
        ProfitAdapter profits = new ProfitAdapter(context, new ArrayList<>(Arrays.asList(day)));
        ProfitAdapter.ViewHolder row = profits.onCreateViewHolder(parent, 0);
        profits.onBindViewHolder(row, 0);
        assertEquals("0.05元", row.moneya.getText().toString());
        assertEquals("1.2元", row.moneyb.getText().toString());
        assertEquals("1000元", row.moneyc.getText().toString());

        CarryRecordBean.DataBean record = new CarryRecordBean.DataBean();
        // Record prices are strings in fen: "105" shows as 1.05 in both the title and the amount.
        record.price = "105";
        CashAdapter records = new CashAdapter(context, new ArrayList<>(Arrays.asList(record)));
        CashAdapter.ViewHolder line = records.onCreateViewHolder(parent, 0);
        records.onBindViewHolder(line, 0);
        assertEquals("提现1.05元", line.text.getText().toString());
        assertEquals("+1.05元", line.moer.getText().toString());

        CarryBean.DataBean.ListBean amount = new CarryBean.DataBean.ListBean();
        // "1000.0" fen, with a decimal part, must show as 10; the third constructor argument is
        // the price that earns the first-time badge, matching the second amount.
        amount.price = "1000.0";
        CarryBean.DataBean.ListBean first = new CarryBean.DataBean.ListBean();
        first.price = "30";
        MallAdapter amounts = new MallAdapter(context, new ArrayList<>(Arrays.asList(amount, first)), "30");
        MallAdapter.ViewHolde cell = amounts.onCreateViewHolder(parent, 0);
        amounts.onBindViewHolder(cell, 1);
        assertEquals(View.VISIBLE, cell.imageView48.getVisibility());
        // The cell that showed the first-time badge, bound again for another amount
        amounts.onBindViewHolder(cell, 0);
        assertEquals("10元", cell.text.getText().toString());
        // The badge has to be hidden again on rebind, or a reused cell would keep it for an amount
        // that should not have it.
        assertEquals(View.GONE, cell.imageView48.getVisibility());
    }

    /** Scrolls the list to its end and drags up past the footer: load-more. */
    static void pullUp(SmartRefreshLayout layout, RecyclerView list) {
        // Scrolling to the last item first puts the list at its end, so the upward drag is read as
        // load-more rather than as scrolling.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        pull(layout, -1);
    }

    /** Once the last pull has finished (3 s), a finger drag of 400dp down (direction 1) or up (-1) over the layout. */
    static void pull(SmartRefreshLayout layout, int direction) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The distance is in dp: at density 1.5 the drag is 1.5 × 400 = 600 px, with its sign
        // taken from direction.
        float dy = direction * 400 * layout.getResources().getDisplayMetrics().density;
        float x = layout.getWidth() / 2f;
        float y = layout.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Four moves of a quarter of the distance each, 10 ms apart, then the lift at 50 ms at the
        // full distance; starting from the centre keeps the finger inside the layout.
        for (int i = 1; i <= 4; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 4, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /**
     * Scrolls the position into view and idles 100 ms so it is laid out.
     * findViewHolderForAdapterPosition gives null for a position with no bound holder, so a row
     * still off screen ends in a NullPointerException.
     */
    static View item(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Reads one TextView of a row by view id.
     */
    static String text(RecyclerView list, int position, int id) {
        return ((TextView) item(list, position).findViewById(id)).getText().toString();
    }

    /** A tap, then the time ButterKnife's debouncing needs before the next one. */
    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
