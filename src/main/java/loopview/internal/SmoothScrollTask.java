/*
 * Runnable that scrolls a LoopView by initialDelta in shrinking steps, then posts the
 * item-selected message.
 */
package loopview.internal;

import com.weigan.loopview.LoopView;

/**
 * 平滑滚动
 */
public final class SmoothScrollTask implements Runnable {

  // Fields.
  public final LoopView loopView;

  public int initialDelta;
  public int remaining;
  public int step;

  public SmoothScrollTask(LoopView loopView, int initialDelta) {
    this.loopView = loopView;
    this.initialDelta = initialDelta;
    // Integer.MAX_VALUE marks the first run, when remaining is loaded from initialDelta.
    remaining = Integer.MAX_VALUE;
    step = 0;
  }

  @Override public final void run() {
    if (remaining == Integer.MAX_VALUE) {
      remaining = initialDelta;
    }
    // Each step is a tenth of what remains, truncated, but at least one unit: 25 gives 2, 5 gives
    // 1 and -5 gives -1.
    step = (int) (remaining * 0.1F);
    if (step == 0) {
      if (remaining < 0) {
        step = -1;
      } else {
        step = 1;
      }
    }

    if (Math.abs(remaining) <= 0) {
      loopView.cancelFuture();
      loopView.handler.sendEmptyMessage(LoopHandler.WHAT_ITEM_SELECTED);
    } else {
      loopView.totalScrollY += step;
      loopView.handler.sendEmptyMessage(LoopHandler.WHAT_INVALIDATE_LOOP_VIEW);
      remaining -= step;
    }
  }
}
