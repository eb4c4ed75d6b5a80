/*
 * Robolectric test of the earnings ranking screen, signing in through the real sign-in screen
 * instead of TestServer.signIn. It checks the first page of ten rows, medals for the top three and
 * numbers below them, and the signed-in account's own row. It then checks load-more after a failed
 * attempt, the order of all rows, the end-of-list toast, a refresh back to page one, and the share
 * button. pull drives the SmartRefreshLayout with raw touch events, and row reads holders off the
 * RecyclerView.
 */
package com.wellatro.android.world.ui.personal;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.wellatro.android.world.R;
import com.wellatro.android.world.TestServer;
import com.wellatro.android.world.ui.adapter.RankingAdapter;
import com.wellatro.android.world.ui.sign.SignActivity;
import com.wellatro.android.world.ui.start.MainActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RankingActivityTest {

    @AfterClass
    public static void stopServer() {
        TestServer.stop();
    }

    /** ButterKnife's bound clicks stay off until a main-looper post runs: let it run before the looper is reset. */
    @After
    public void letBoundClicksOnAgain() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger pulling the list by dy pixels (down > 0: refresh, up < 0: load more). */
    static void pull(View layout, int dy) {
        // Ten moves 16 ms apart, each a tenth of dy from (100, 200): for dy = -400 the finger ends
        // at y = -200. The 2 s idle afterwards lets the release animation and its callbacks run.
        long down = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, 200, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 16, MotionEvent.ACTION_MOVE, 100, 200 + dy * i / 10f, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(down, down + 200, MotionEvent.ACTION_UP, 100, 200 + dy, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
    }

    /**
     * Returns null when the position has no bound holder, which is why the first wait also checks
     * row 0.
     */
    static RankingAdapter.ViewHolder row(RankingActivity ranking, int position) {
        return (RankingAdapter.ViewHolder) ranking.rankingRev.findViewHolderForAdapterPosition(position);
    }

    /** Signs in on the sign-in screen with phone and password, as a user does, and waits for the home screen. */
    static void signInThroughTheApp(String phone, String password) throws Exception {
        TestServer.get();
        SignActivity sign = Robolectric.buildActivity(SignActivity.class).setup().get();
        // radioButton is clicked first and the looper idled so the bound clicks are on again
        // before confirm is clicked.
        sign.signNumber.setText(phone);
        sign.sigmPaww.setText(password);
        sign.radioButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        sign.findViewById(R.id.confirm).performClick();
        // Polls until the screen has started MainActivity; a null intent only means not yet.
        assertTrue(TestServer.await(() -> {
            Intent next = TestServer.nextScreen(sign);
            return next != null && next.getComponent().getClassName().equals(MainActivity.class.getName());
        }));
    }

    @Test
    public void rankingListsTheAccountsByTheirEarningsWithMedalsRefreshesAndLoadsPagesToTheEnd() throws Exception {
        // This account's earnings add up to 26.10 元: seventh of the thirteen accounts the stand-in holds.
        signInThroughTheApp("13900000703", "abc12345");
        RankingActivity ranking = Robolectric.buildActivity(RankingActivity.class).setup().get();
        // Waits for both ten rows and a laid-out row 0, since row can still return null once the
        // list has data.
        assertTrue(TestServer.await(() -> ranking.list.size() == 10 && row(ranking, 0) != null));
        RankingAdapter.ViewHolder first = row(ranking, 0);
        assertEquals("猫奴阿杰", first.rankingName.getText().toString());
        assertEquals("128.65元", first.rankingMoney.getText().toString());
        // Ranks 1 to 3 show a medal drawable and hide the number; from rank 4 the number shows and
        // the drawable is gone.
        assertEquals(R.mipmap.ranking_one, shadowOf(first.rankingRank.getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, first.rankingRanking.getVisibility());
        assertEquals(R.mipmap.ranking_three, shadowOf(row(ranking, 2).rankingRank.getDrawable()).getCreatedFromResId());
        RankingAdapter.ViewHolder fourth = row(ranking, 3);
        assertEquals("4", fourth.rankingRanking.getText().toString());
        assertEquals(View.GONE, fourth.rankingRank.getVisibility());
        // Row 6 has no holder until it is scrolled to and the looper idled.
        ranking.rankingRev.scrollToPosition(6);
        shadowOf(Looper.getMainLooper()).idle();
        RankingAdapter.ViewHolder mine = row(ranking, 6);
        // The account's own row, at rank 7, is checked through name, money and rank joined into
        // one string; 26.10 shows as 26.1.
        assertEquals("旅行者0703|26.1元|7", mine.rankingName.getText() + "|" + mine.rankingMoney.getText() + "|" + mine.rankingRanking.getText());

        // Scrolling to the last row before pulling up makes the drag a load-more.
        ranking.rankingRev.scrollToPosition(9);
        shadowOf(Looper.getMainLooper()).idle();
        // A load-more that fails (no network) is asked for again by the next one.
        TestServer.get().stop();
        pull(ranking.rankingSmart, -400);
        // With the server down the page counter stays at 1, so the retry asks for page 2 again.
        assertTrue(TestServer.await(() -> ranking.page == 1));
        TestServer.get().start();
        pull(ranking.rankingSmart, -400);
        // Page 2 adds the last three of the thirteen accounts.
        assertTrue(TestServer.await(() -> ranking.list.size() == 13));
        assertEquals("远方", ranking.list.get(12).getUserName());
        // Across both pages, getOther read as a whole number never increases, so page 2 continues
        // the order of page 1.
        for (int i = 1; i < ranking.list.size(); i++) {
            assertTrue(Long.parseLong(ranking.list.get(i - 1).getOther()) >= Long.parseLong(ranking.list.get(i).getOther()));
        }
        // Clearing toasts makes sure the all-loaded toast the wait looks for comes from this pull.
        ShadowToast.reset();
        ranking.rankingRev.scrollToPosition(12);
        shadowOf(Looper.getMainLooper()).idle();
        pull(ranking.rankingSmart, -400);
        assertTrue(TestServer.await(() -> "已加载全部内容了！亲".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(13, ranking.list.size());
        assertEquals(2, ranking.page);

        ranking.rankingRev.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        // A downward pull from the top refreshes: the list goes back to ten rows and page 1.
        pull(ranking.rankingSmart, 400);
        assertTrue(TestServer.await(() -> ranking.list.size() == 10));
        assertEquals(1, ranking.page);

        ranking.findViewById(R.id.ranking_button).performClick();
        assertEquals(ShareActivity.class.getName(), TestServer.nextScreen(ranking).getComponent().getClassName());
    }
}
