/*
 * Runs LoopView actions on the handler's thread for three message codes: redraw, smooth scroll
 * after a fling, and item selected; other codes are ignored.
 */
package loopview.internal;

import android.os.Handler;
import android.os.Message;

import com.weigan.loopview.LoopView;

public final class LoopHandler extends Handler {

  // Static.
  public static final int WHAT_INVALIDATE_LOOP_VIEW = 1000;
  public static final int WHAT_SMOOTH_SCROLL = 2000;
  public static final int WHAT_ITEM_SELECTED = 3000;

  // Fields.
  public final LoopView loopView;

  public LoopHandler(LoopView loopView) {
    this.loopView = loopView;
  }

  @Override
  public final void handleMessage(Message msg) {
    // FlingTask posts the redraw and smooth-scroll codes, and SmoothScrollTask posts the redraw
    // and item-selected codes.
    switch (msg.what) {
      case WHAT_INVALIDATE_LOOP_VIEW:
        loopView.invalidate();
        break;

      case WHAT_SMOOTH_SCROLL:
        loopView.smoothScroll(LoopView.ActionType.FLING);
        break;

      case WHAT_ITEM_SELECTED:
        loopView.onItemSelected();
        break;
    }
  }
}
