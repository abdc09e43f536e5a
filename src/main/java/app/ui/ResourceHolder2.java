package app.ui;

import com.badlogic.gdx.utils.Disposable;

/**
 * Disposable holder that owns a slot registry and an optional bag of sub-resources.
 */
public final class ResourceHolder2 extends DisposableHolder {

  /** Slot registry owned by this holder. */
  public final SlotRegistry2 pool = new SlotRegistry2();
  /** Optional collection of sub-resources to dispose when this holder is disposed. */
  public Bag items;

  /**
   * Only the bag items are disposed; pool is not touched here, and a null bag disposes nothing.
   */
  @Override
  public final void dispose() {
    if (items != null) {
      // Every bag element must be Disposable, or the cast throws.
      for (BagIterator iter = items.iterator(); iter.hasNext(); ) {
        ((Disposable) iter.next()).dispose();
      }
    }
  }
}
