/*
 * Runnable that advances a LoopView fling by one step per run. It slows the velocity toward zero
 * and hands off to a smooth scroll once the fling is slow.
 */
package loopview.internal;

import com.weigan.loopview.LoopView;

public final class FlingTask implements Runnable {

  // Fields.
  public final LoopView loopView;
  public final float initialVelocity;

  public float velocity;

  public FlingTask(LoopView loopView, float initialVelocity) {
    this.loopView = loopView;
    this.initialVelocity = initialVelocity;
    // Integer.MAX_VALUE marks that the first run has not yet set the starting velocity.
    velocity = Integer.MAX_VALUE;
  }

  @Override public final void run() {
    if (velocity == Integer.MAX_VALUE) {
      // The starting velocity is capped at ±2000: 5000 starts at 2000, while -300 stays -300.
      if (Math.abs(initialVelocity) > 2000F) {
        if (initialVelocity > 0.0F) {
          velocity = 2000F;
        } else {
          velocity = -2000F;
        }
      } else {
        velocity = initialVelocity;
      }
    }
    if ((Math.abs(velocity) >= 0F) && (Math.abs(velocity) <= 20F)) {
      loopView.cancelFuture();
      loopView.handler.sendEmptyMessage(LoopHandler.WHAT_SMOOTH_SCROLL);
      return;
    }
    // The offset is velocity / 100, truncated: 2000 moves 20 units and 150 moves 1.
    int i = (int) ((velocity * 10F) / 1000F);
    loopView.totalScrollY -= i;
    /*
     * 不循环时，滚动到边界后回弹
     */
    if (!loopView.isLoop) {
      // Bounds are relative to initPosition: with initPosition 2, item height 30 and five items,
      // top is -60 and bottom is 60. Reaching either bound clamps the scroll there and sets the
      // velocity to ±40.
      float itemHeight = loopView.lineSpacingMultiplier * loopView.textHeight;
      int top = (int) (-loopView.initPosition * itemHeight);
      int bottom = (int) ((loopView.items.size() - 1 - loopView.initPosition) * itemHeight);

      if (loopView.totalScrollY <= top) {
        velocity = 40F;
        loopView.totalScrollY = top;
      } else if (loopView.totalScrollY >= bottom) {
        loopView.totalScrollY = bottom;
        velocity = -40F;
      }
    }
    // Velocity moves 20 closer to zero on each run.
    if (velocity < 0.0F) {
      velocity += 20F;
    } else {
      velocity -= 20F;
    }
    loopView.handler.sendEmptyMessage(LoopHandler.WHAT_INVALIDATE_LOOP_VIEW);
  }
}
