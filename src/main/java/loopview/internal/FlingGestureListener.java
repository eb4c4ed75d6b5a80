/*
 * Gesture listener that passes only the vertical fling velocity to LoopView.fling and returns
 * true, so the fling counts as handled.
 */
package loopview.internal;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.weigan.loopview.LoopView;

public final class FlingGestureListener extends GestureDetector.SimpleOnGestureListener {

  // Fields.
  public final LoopView loopView;

  public FlingGestureListener(LoopView loopView) {
    this.loopView = loopView;
  }

  @Override
  public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
    loopView.fling(velocityY);
    return true;
  }
}
