/*
 * Runnable form of a LoopView selection report; the listener field must be set before it runs, and
 * the selection is read when it runs.
 */
package loopview.internal;

import com.weigan.loopview.LoopView;

public final class ItemSelectedNotifier implements Runnable {

  // Fields.
  public final LoopView loopView;

  public ItemSelectedNotifier(LoopView loopView) {
    this.loopView = loopView;
  }

  /**
   * Passes getSelectedItem() to loopView.onItemSelectedListener when run.
   */
  @Override public final void run() {
    loopView.onItemSelectedListener.onItemSelected(loopView.getSelectedItem());
  }
}
