/*
 * Exercises the three-tab team screen against TestServer. TaskFragment lists direct invitees, and
 * RebFragment and HairFragment list the next two levels. Each fragment keeps a page counter,
 * count, and a list that getTeam fills. tab finds a fragment by class among those the
 * FragmentManager holds and returns null until it exists, so every wait checks for null before
 * touching the list. pull feeds SmartRefreshLayout a synthetic drag to fire refresh or load-more,
 * and text reads one TextView of a row. The invitation chain is built with HomeTabsTest helpers
 * before signing in.
 */
package com.wellatro.android.world.ui.personal;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wellatro.android.world.R;
import com.wellatro.android.world.TestServer;
import com.wellatro.android.world.tool.eneity.TeamBean;
import com.wellatro.android.world.ui.personal.team.HairFragment;
import com.wellatro.android.world.ui.personal.team.RebFragment;
import com.wellatro.android.world.ui.personal.team.TaskFragment;
import com.wellatro.android.world.utils.DateUtil;
import com.wellatro.android.world.utils.SPUtil;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import static com.wellatro.android.world.ui.home.HomeTabsTest.bindInviter;
import static com.wellatro.android.world.ui.home.HomeTabsTest.invitationCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TeamActivityTest {

    @AfterClass
    public static void stopServer() {
        TestServer.stop();
    }

    @SuppressWarnings("unchecked")
    static <F extends Fragment> F tab(TeamActivity activity, Class<F> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return (F) fragment;
            }
        }
        return null;
    }

    /** A finger pulling the list down (dy > 0) or up. */
    static void pull(SmartRefreshLayout layout, float dy) {
        long t = SystemClock.uptimeMillis();
        // A downward pull starts near the top and an upward one near the bottom, so the drag stays
        // inside the view; for dy = 600 the finger moves through 10, 160, 310, 460 and 610 and
        // lifts at 610.
        float y = dy > 0 ? 10 : layout.getHeight() - 10;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        for (int i = 1; i <= 4; i++) {
            // The moves are 100 ms apart and the lift comes at 500 ms, so the layout sees a steady
            // drag.
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100 * i, MotionEvent.ACTION_MOVE, 100, y + dy * i / 4, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 100, y + dy, 0));
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void teamTabsListTheMembersEachLevelInvitedThroughTheApp() throws Exception {
        // Two accounts bind this one's code in the me tab; one of them invites a third, who invites a fourth.
        String code = invitationCode("13600000001");
        // before and after bracket the first binding, so its row's join time must fall between
        // them; the check compares formatted strings, so it depends on DateUtil's format sorting
        // in time order.
        String before = DateUtil.longToDate(System.currentTimeMillis());
        bindInviter("13900000703", code);
        String after = DateUtil.longToDate(System.currentTimeMillis());
        bindInviter("13600000004", code);
        bindInviter("13600000005", invitationCode("13900000703"));
        bindInviter("13600000006", invitationCode("13600000005"));

        TestServer.signIn("13600000001", "abc12345");
        TeamActivity activity = Robolectric.buildActivity(TeamActivity.class).setup().get();
        // Two rows mean the first page of direct invitees has been applied; the accounts bound to
        // other codes are not counted here.
        assertTrue(TestServer.await(() -> tab(activity, TaskFragment.class) != null && tab(activity, TaskFragment.class).list.size() == 2));
        TaskFragment friends = tab(activity, TaskFragment.class);
        // Idling lets the RecyclerView lay out its rows before getChildAt reads them.
        ShadowLooper.idleMainLooper();
        View row = friends.rankingRev.getChildAt(0);
        // The account with earnings brings in its 10 % share of them (26.10 元).
        assertEquals("旅行者0703|贡献2.61元", text(row, R.id.team_name) + "|" + text(row, R.id.team_money));
        String time = text(row, R.id.team_time);
        assertTrue(time, time.compareTo(before) >= 0 && time.compareTo(after) <= 0);
        View second = friends.rankingRev.getChildAt(1);
        // An invitee without earnings is still listed, with a zero contribution.
        assertEquals("旅行者0004|贡献0.00元", text(second, R.id.team_name) + "|" + text(second, R.id.team_money));

        // Refresh reloads page 1 in place; load-more finds no page 2 and says so.
        AtomicInteger loads = new AtomicInteger();
        // onChanged fires on a whole-data change, so one call shows the refresh reloaded the page
        // in place.
        friends.adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                loads.incrementAndGet();
            }
        });
        pull(friends.rankingSmart, 600);
        assertTrue(TestServer.await(() -> loads.get() == 1));
        assertEquals(2, friends.list.size());
        // The extra 1.5 s lets the refresh settle before the next gesture starts.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        // A load-more answered with an error is asked for again by the next one.
        String token = SPUtil.getString("token");
        // An unknown token makes the server answer this load-more with the sign-in-expired error.
        SPUtil.saveString("token", "expired");
        pull(friends.rankingSmart, -600);
        assertTrue(TestServer.await(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast())));
        SPUtil.saveString("token", token);
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        pull(friends.rankingSmart, -600);
        assertTrue(TestServer.await(() -> "已加载全部内容了".equals(ShadowToast.getTextOfLatestToast())));
        // Each load-more raised count to 2, and both the failed answer and the empty one stepped
        // it back, so page 1 stays the last page loaded.
        assertEquals(1, friends.count);

        // The radio buttons and the pages move together; the levels below list the invitees' invitees.
        activity.buttonab.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(2, activity.vpContent.getCurrentItem());
        assertTrue(TestServer.await(() -> tab(activity, HairFragment.class) != null && tab(activity, HairFragment.class).list.size() == 1));
        assertEquals("旅行者0006", tab(activity, HairFragment.class).list.get(0).getUserName());
        // Moving the pager from code checks the other direction: page 1 checks buttons and
        // unchecks the other two.
        activity.vpContent.setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        assertTrue(activity.buttons.isChecked());
        assertFalse(activity.buttona.isChecked() || activity.buttonab.isChecked());
        assertTrue(TestServer.await(() -> tab(activity, RebFragment.class) != null && tab(activity, RebFragment.class).list.size() == 1));
        assertEquals("旅行者0005", tab(activity, RebFragment.class).list.get(0).getUserName());
        // So do the lower levels' (an error answer, no network).
        RebFragment reb = tab(activity, RebFragment.class);
        HairFragment hair = tab(activity, HairFragment.class);
        // Starting both counters at 2 shows that a server error answer and a network failure each
        // step back once, to 1.
        reb.count = hair.count = 2;
        reb.getTeam(new Gson().fromJson("{\"statusCode\":500,\"message\":\"服务繁忙\"}", TeamBean.class));
        hair.error("timeout");
        assertEquals("1|1", reb.count + "|" + hair.count);
    }

    @Test
    public void anAccountThatInvitedNobodySeesTheEmptyPictureAndThePageCounterReplacesAppendsAndStepsBack() throws Exception {
        TestServer.signIn("13600000002", "abc12345");
        TeamActivity activity = Robolectric.buildActivity(TeamActivity.class).setup().get();
        // An account with no invitees gets an empty page, which shows beiz and hides rankingCol.
        assertTrue(TestServer.await(() -> tab(activity, TaskFragment.class) != null && tab(activity, TaskFragment.class).beiz.getVisibility() == View.VISIBLE));
        TaskFragment friends = tab(activity, TaskFragment.class);
        assertEquals(View.GONE, friends.rankingCol.getVisibility());
        assertEquals(0, friends.list.size());
        // Two blank rows give the list a known size for the counter rules below.
        friends.list.add(new TeamBean.DataBean());
        friends.list.add(new TeamBean.DataBean());
        Gson gson = new Gson();
        TeamBean page = gson.fromJson("{\"statusCode\":200,\"data\":[{\"userName\":\"小李\",\"time\":0}]}", TeamBean.class);
        friends.count = 2;
        // With count 2 the page is appended: 2 existing rows + 1 new row = 3.
        friends.getTeam(page);
        assertEquals(3, friends.list.size());
        friends.count = 1;
        // With count 1 the page replaces the list, leaving its single row.
        friends.getTeam(page);
        assertEquals(1, friends.list.size());
        friends.count = 3;
        // An empty page steps count back from 3 to 2, so the next load-more asks for that page
        // again.
        friends.getTeam(gson.fromJson("{\"statusCode\":200,\"data\":[]}", TeamBean.class));
        assertEquals(2, friends.count);
        // An error answer steps back once more, toasts the server's message and leaves the rows as
        // they were.
        friends.getTeam(gson.fromJson("{\"statusCode\":500,\"message\":\"服务繁忙\"}", TeamBean.class));
        assertEquals(1, friends.count);
        assertEquals("服务繁忙", ShadowToast.getTextOfLatestToast());
        assertEquals(1, friends.list.size());
    }
}
