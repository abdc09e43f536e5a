package app.ui;

import java.util.NoSuchElementException;

/**
 * Walks map entries in key insertion order and reuses one entry object for every result.
 */
public final class SequenceIterator extends MapEntryIterator2 {
  public final Bag items;

  public SequenceIterator(InsertionOrderMap map) {
    super(map);
    this.items = map.keyOrder;
  }

  public void restart() {
    this.lastReturned = -1;
    this.nextIndex    = 0;
    this.hasNext      = this.map.size > 0;
  }

  public KeyValuePair next() {
    if (!this.hasNext) throw new NoSuchElementException();
    if (!this.iterating)
      throw new NestedIterationException("#iterator() cannot be used nested.");

    // Records the position so remove is allowed exactly once per next.
    this.lastReturned = this.nextIndex;
    this.entry.first  = items.get(this.nextIndex);
    this.entry.second = this.map.valueFor(this.entry.first);

    this.nextIndex++;
    this.hasNext = this.nextIndex < this.map.size;
    return this.entry;
  }

  public void remove() {
    if (this.lastReturned < 0)
      throw new IllegalStateException("next must be called before remove.");
    this.map.removeKey(this.entry.first);
    // Removing shifts later keys down one place, so the next index steps back to avoid skipping
    // one.
    this.nextIndex--;
    this.lastReturned = -1;
  }
}
