package app.ui;

import java.util.Iterator;
import java.util.List;

/** Walks the game's active sounds for PauseToggleTask; the code doesn't give this class. */
public class SuspendableIterator implements Iterator<Suspendable> {
  public final List<Suspendable> items;
  public int index;

  public SuspendableIterator(List<Suspendable> items) {
    this.items = items;
  }

  @Override
  public boolean hasNext() {
    return index < items.size();
  }

  @Override
  public Suspendable next() {
    return items.get(index++);
  }
}
