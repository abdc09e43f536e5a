/*
 * Walks an InsertionOrderMap's entries in keyOrder, reusing a single entry object, and can remove
 * the entry last returned.
 */
package app.ui;

import java.util.NoSuchElementException;

public final class SequenceIterator extends MapEntryIterator2 {
  public final Bag items;

  public SequenceIterator(InsertionOrderMap map) {
    super(map);
    this.items = map.keyOrder;
  }

  public void reset() {
    this.lastIndex = -1;
    this.scanIndex = 0;
    this.nextAvailable = this.map.size > 0;
  }

  public KeyValuePair next() {
    if (!this.nextAvailable) throw new NoSuchElementException();
    if (!this.valid)
      throw new NestedIterationException("#iterator() cannot be used nested.");

    this.lastIndex = this.scanIndex;
    // The same entry object comes back on every call, so callers must copy its key and value
    // before calling next again.
    this.entry.first  = items.get(this.scanIndex);
    this.entry.second = this.map.get(this.entry.first);

    this.scanIndex++;
    this.nextAvailable = this.scanIndex < this.map.size;
    return this.entry;
  }

  public void remove() {
    if (this.lastIndex < 0)
      throw new IllegalStateException("next must be called before remove.");
    this.map.remove(this.entry.first);
    // scanIndex steps back one to match the key just taken out; lastIndex -1 blocks a second
    // remove until next runs.
    this.scanIndex--;
    this.lastIndex = -1;
  }
}
