/*
 * Callback given the selected item's index; ItemSelectedNotifier calls it with LoopView's current
 * selection.
 */
package loopview.internal;

public interface OnItemSelectedListener {

  void onItemSelected(int index);
}
