/*
 * Calls FlingTask and SmoothScrollTask run() by hand on a wheel that is never attached, then reads
 * totalScrollY, the task's velocity and the messages queued in wheel.handler. Within a test, the
 * offset and the queue carry over from one task to the next, so each assertion depends on the
 * steps before it.
 */
package loopview.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.weigan.loopview.LoopView;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ScrollTasksTest {

    private LoopView wheel;

    @Before
    public void setUp() {
        wheel = new LoopView(RuntimeEnvironment.getApplication(), null);
        wheel.setItems(Arrays.asList("0", "1", "2", "3", "4", "5", "6", "7", "8", "9"));
        wheel.setInitPosition(5);
        // Items 20 px high: without looping totalScrollY runs from -100 to 80.
        wheel.textHeight = 10;
    }

    @Test
    public void flingClampsToTwoThousandDecaysAndStopsAtTwenty() {
        // -3500 is first clamped to -2000. The test expects one run to move 20 px and to take 20
        // off the speed, leaving -1980.
        FlingTask fast = new FlingTask(wheel, -3500F);
        fast.run();
        assertEquals(20, wheel.totalScrollY);
        assertEquals(-1980F, fast.velocity, 0F);
        assertTrue(wheel.handler.hasMessages(LoopHandler.WHAT_INVALIDATE_LOOP_VIEW));

        // From 20, a speed of 150 is expected to move the wheel back by 1 px to 19 and drop to
        // 130, again 20 less.
        FlingTask slow = new FlingTask(wheel, 150F);
        slow.run();
        assertEquals(19, wheel.totalScrollY);
        assertEquals(130F, slow.velocity, 0F);

        // The first run moves nothing and posts no smooth scroll; only the second run, with the
        // speed near zero, queues WHAT_SMOOTH_SCROLL, and it leaves the offset at 19.
        FlingTask almost = new FlingTask(wheel, 21F);
        almost.run();
        assertFalse(wheel.handler.hasMessages(LoopHandler.WHAT_SMOOTH_SCROLL));
        almost.run();
        assertEquals(19, wheel.totalScrollY);
        assertTrue(wheel.handler.hasMessages(LoopHandler.WHAT_SMOOTH_SCROLL));
    }

    @Test
    public void flingBouncesAtTheEndsOnlyWithoutLooping() {
        wheel.totalScrollY = 75;
        // While looping, 75 may run past the 80 end, to 85.
        new FlingTask(wheel, -1000F).run();
        assertEquals(85, wheel.totalScrollY);

        wheel.setNotLoop();
        wheel.totalScrollY = 75;
        FlingTask down = new FlingTask(wheel, -1000F);
        down.run();
        // Without looping, the run stops at the 80 end. The speed is expected to be -20, not the
        // -980 that one plain 20-unit decay would leave.
        assertEquals(80, wheel.totalScrollY);
        assertEquals(-20F, down.velocity, 0F);

        wheel.totalScrollY = -95;
        FlingTask up = new FlingTask(wheel, 1000F);
        up.run();
        // The mirror case at the top end, -100, where the speed is expected to be +20.
        assertEquals(-100, wheel.totalScrollY);
        assertEquals(20F, up.velocity, 0F);
    }

    @Test
    public void smoothScrollStepsATenthAndFinishesOnTheOffset() {
        SmoothScrollTask forward = new SmoothScrollTask(wheel, 25);
        forward.run();
        // One run moves a tenth of 25, rounded down to 2.
        assertEquals(2, wheel.totalScrollY);
        // Runs until WHAT_ITEM_SELECTED is queued, with a cap of 100 runs.
        for (int i = 0; i < 100 && !wheel.handler.hasMessages(LoopHandler.WHAT_ITEM_SELECTED); i++) {
            forward.run();
        }
        assertEquals(25, wheel.totalScrollY);

        // Clears the queue so the assertions below see only the second task's messages.
        wheel.handler.removeCallbacksAndMessages(null);
        wheel.totalScrollY = 0;
        SmoothScrollTask back = new SmoothScrollTask(wheel, -7);
        for (int i = 0; i < 7; i++) {
            // A tenth of 7 rounds to 0, yet seven runs reach -7, so each step is expected to move
            // at least 1 px.
            back.run();
        }
        assertEquals(-7, wheel.totalScrollY);
        assertFalse(wheel.handler.hasMessages(LoopHandler.WHAT_ITEM_SELECTED));
        // The run after the offset is used up moves nothing; it only queues WHAT_ITEM_SELECTED.
        back.run();
        assertEquals(-7, wheel.totalScrollY);
        assertTrue(wheel.handler.hasMessages(LoopHandler.WHAT_ITEM_SELECTED));
    }
}
