/*
 * Robolectric tests for four info screens: the FAQ list with its expandable kinds, the rules
 * table, the how-to-play banner and the about page. Tests that need data sign in through
 * TestServer, build the activity with setup(), then poll with TestServer.await until the
 * asynchronous reply has reached the views. The main looper is idled before list rows are read, so
 * queued layout work has run. The texts helper flattens a row into one string, so a whole row is
 * checked with a single assertion.
 */
package com.wellatro.android.world.ui.personal;

import android.content.Intent;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.android.world.R;
import com.wellatro.android.world.TestServer;
import com.wellatro.android.world.tool.eneity.FaqKindBean;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {

    /**
     * Stops the shared server once, after every test in the class has run, not after each test.
     */
    @AfterClass
    public static void stopServer() {
        TestServer.stop();
    }

    /**
     * Joins the text of every TextView under view, depth first, with | between non-empty parts; a
     * TextView returns its own text and any other non-group view gives an empty string. For a
     * group holding texts "a", "" and "b" the result is "a|b", since a separator is added only
     * when both the text so far and the next part are non-empty.
     */
    static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder texts = new StringBuilder();
        // The instanceof check sits in the loop condition, so a plain View never enters the loop
        // and is never cast.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = texts(((ViewGroup) view).getChildAt(i));
            texts.append(texts.length() > 0 && text.length() > 0 ? "|" : "").append(text);
        }
        return texts.toString();
    }

    @Test
    public void faqListsTheKindsAndLoadsAKindsQuestionsWhenOpened() throws Exception {
        TestServer.signIn("13900000001", "abc12345");
        SetActivity activity = Robolectric.buildActivity(SetActivity.class).setup().get();
        // Two groups means both FAQ kinds have arrived; the title and rows are read only after
        // that.
        assertTrue(TestServer.await(() -> activity.adapter.getGroupCount() == 2));
        assertEquals("常见问题", activity.titles.getText().toString());
        ShadowLooper.idleMainLooper();
        assertEquals("提现问题", texts(activity.revc.getChildAt(0)));
        assertEquals("旅行问题", texts(activity.revc.getChildAt(1)));

        // Clicking group 1 loads that kind's questions and expands it; the await waits for its two
        // children.
        activity.revc.performItemClick(activity.revc.getChildAt(1), 1, 1);
        assertTrue(TestServer.await(() -> activity.adapter.getChildrenCount(1) == 2));
        assertTrue(activity.revc.isGroupExpanded(1));
        ShadowLooper.idleMainLooper();
        // After expansion the list's third child is the first question row of group 1, coming
        // after the two group headers, and shows question and answer. Group 0 still has no
        // questions because nothing has opened it.
        assertEquals("如何解锁下一个阶段？|当前阶段收益达到目标后自动进入下一阶段。", texts(activity.revc.getChildAt(2)));
        assertEquals(0, activity.adapter.getChildrenCount(0));

        // Kinds opened (or opened again) before their questions come each get their own, once.
        AtomicInteger replies = new AtomicInteger();
        // From here on the observer counts every change notification from the adapter, so the
        // await below can tell when all three clicks have been answered.
        activity.adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                replies.incrementAndGet();
            }
        });
        // Group 0 is opened for the first time, and group 1, already expanded, is clicked twice so
        // it closes and opens again.
        activity.revc.performItemClick(activity.revc.getChildAt(0), 0, 0);
        activity.revc.performItemClick(activity.revc.getChildAt(1), 1, 1);
        activity.revc.performItemClick(activity.revc.getChildAt(1), 1, 1);
        assertTrue(TestServer.await(() -> replies.get() == 3));
        assertEquals("多久可以到账？", ((FaqKindBean.DataBean) activity.adapter.getChild(0, 0)).getQuestion());
        assertEquals(2, activity.adapter.getChildrenCount(0));
        assertEquals("如何解锁下一个阶段？", ((FaqKindBean.DataBean) activity.adapter.getChild(1, 0)).getQuestion());
        // Both counts staying at 2, with group 1 opened a second time, show that a later reply
        // does not add to a kind's list.
        assertEquals(2, activity.adapter.getChildrenCount(1));
    }

    @Test
    public void rulesShowTheStageTable() throws Exception {
        TestServer.signIn("13900000002", "abc12345");
        ExplainActivity activity = Robolectric.buildActivity(ExplainActivity.class).setup().get();
        // Six children are the header row plus one row per stage.
        assertTrue(TestServer.await(() -> activity.table.getChildCount() == 6));
        assertEquals("玩法说明", activity.titles.getText().toString());
        assertEquals("目标阶段|目标收益|倍率", texts(activity.table.getChildAt(0)));
        assertEquals("第1阶段|10元|1倍率", texts(activity.table.getChildAt(1)));
        assertEquals("第2阶段|30元|1.5倍率", texts(activity.table.getChildAt(2)));
        assertEquals("第5阶段|500元|5倍率", texts(activity.table.getChildAt(5)));
    }

    @Test
    public void stageTableIsRebuiltNotAppendedOnAnotherLoad() throws Exception {
        TestServer.signIn("13900000003", "abc12345");
        ExplainActivity activity = Robolectric.buildActivity(ExplainActivity.class).setup().get();
        assertTrue(TestServer.await(() -> activity.table.getChildCount() == 6));
        View firstRow = activity.table.getChildAt(1);
        // Asks for the table again through the presenter directly; the await ends once row 1 is a
        // different view object, meaning the rows were built anew.
        activity.presenter.getExplain("cat/stage");
        assertTrue(TestServer.await(() -> activity.table.getChildAt(1) != firstRow));
        // Still 6 rows and 5 entries in contents: the old rows and entries were dropped before the
        // new ones went in.
        assertEquals(6, activity.table.getChildCount());
        assertEquals(5, activity.table.contents.size());
    }

    @Test
    public void howToPlayShowsTheBannerAd() {
        PlayActivity activity = Robolectric.buildActivity(PlayActivity.class).setup().get();
        // Idling runs queued main-looper work, so the banner view is inside frameLayout before it
        // is read.
        ShadowLooper.idleMainLooper();
        assertEquals("怎么玩", activity.titles.getText().toString());
        assertEquals("AD", texts(activity.frameLayout));
    }

    @Test
    public void aboutShowsTheVersionAndOpensAgreementAndPolicy() {
        WeActivity activity = Robolectric.buildActivity(WeActivity.class).setup().get();
        assertEquals("关于我们", activity.titles.getText().toString());
        assertEquals("V1.0", activity.weVersionName.getText().toString());
        assertEquals("1.0", activity.textView8.getText().toString());
        // signYong and signYin both open PrivacyActivity, told apart only by the jiao extra: "1"
        // here and "2" below.
        activity.signYong.performClick();
        ShadowLooper.idleMainLooper();
        Intent agreement = TestServer.nextScreen(activity);
        assertEquals(PrivacyActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals("1", agreement.getStringExtra("jiao"));
        activity.signYin.performClick();
        assertEquals("2", TestServer.nextScreen(activity).getStringExtra("jiao"));
    }
}
