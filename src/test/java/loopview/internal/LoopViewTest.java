/*
 * Runs a real LoopView inside a Robolectric activity, feeds it synthetic drag gestures and runs
 * the main looper until the selection listener fires, then checks the reported index and the final
 * totalScrollY. setUp builds a ten-item wheel starting at item 5 whose listener appends each index
 * to `selected`. Each test calls swipe and then settled, in that order. The list is never cleared,
 * so later assertions within a test include earlier indices.
 */
package loopview.internal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.weigan.loopview.LoopView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoopViewTest {

    private LoopView wheel;
    private final List<Integer> selected = new ArrayList<>();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        wheel = new LoopView(activity, null);
        wheel.setTextSize(20);
        wheel.setListener(selected::add);
        wheel.setItems(Arrays.asList("0", "1", "2", "3", "4", "5", "6", "7", "8", "9"));
        wheel.setInitPosition(5);
        activity.setContentView(wheel, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Runs the main looper's pending work after setContentView, so the wheel is laid out
        // before swipe reads its width and height.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void dragSettlesOnTheNearestItemAndTellsTheListener() throws Exception {
        // Pixel height of one item: the unit that totalScrollY is compared against below.
        float item = wheel.lineSpacingMultiplier * wheel.textHeight;
        // An upward drag of 2.4 items spread over 4 s, slow enough that the test expects it to
        // settle two items on, at 5 + 2 = 7. The 0.4 remainder is dropped.
        swipe(-2.4F * item, 20, 200);
        assertEquals(Arrays.asList(7), settled());
        // totalScrollY is an int, so the expected offset is rounded; for example, a 30.6 px item
        // gives 61.2, which rounds to 61.
        assertEquals(Math.round(2 * item), wheel.totalScrollY);
    }

    @Test
    public void flingWithoutLoopingStopsAtTheEnds() throws Exception {
        float item = wheel.lineSpacingMultiplier * wheel.textHeight;
        wheel.setNotLoop();
        // A 300 px flick in 60 ms. Without looping, the wheel must stop at the last item, 9, which
        // is 9 - 5 = 4 items past the start.
        swipe(-300, 6, 10);
        assertEquals(Arrays.asList(9), settled());
        assertEquals(Math.round(4 * item), wheel.totalScrollY);
        swipe(300, 6, 10);
        // settled returns the whole list, so the earlier 9 is still there ahead of the new 0. The
        // offset -5 items is 0 - 5, the top end.
        assertEquals(Arrays.asList(9, 0), settled());
        assertEquals(Math.round(-5 * item), wheel.totalScrollY);
    }

    // Moves the finger by dy in the given number of steps, stepMillis apart.
    private void swipe(float dy, int steps, long stepMillis) {
        // All events share one down time and their event times step by stepMillis, so the gesture
        // speed is dy / (steps * stepMillis).
        long down = SystemClock.uptimeMillis();
        float x = wheel.getWidth() / 2F;
        float y = wheel.getHeight() / 2F;
        wheel.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= steps; i++) {
            // Move i puts the finger at i/steps of dy, so the last move lands exactly on y + dy.
            wheel.dispatchTouchEvent(MotionEvent.obtain(down, down + i * stepMillis, MotionEvent.ACTION_MOVE,
                    x, y + dy * i / steps, 0));
        }
        // The UP repeats the last move's time and place, so it adds no extra distance.
        wheel.dispatchTouchEvent(MotionEvent.obtain(down, down + steps * stepMillis, MotionEvent.ACTION_UP,
                x, y + dy, 0));
    }

    // Lets the fling and smooth scroll run until the listener hears of the settled item.
    private List<Integer> settled() throws InterruptedException {
        int before = selected.size();
        // Each round sleeps 10 ms of wall time and advances the paused looper 10 ms. The loop ends
        // at the first new listener call or after 500 rounds (about 5 s).
        for (int i = 0; i < 500 && selected.size() == before; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        // Returns the list even on timeout, so a missed settle shows up as a failed assertEquals,
        // not a hang.
        return selected;
    }
}
