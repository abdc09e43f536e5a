/*
 * Walks an ArrayMap's keys and values in index order through one reused KeyValuePair. It serves as
 * its own Iterable so that it fits a for-each loop, but index is never reset here.
 */
package app.ui;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class EntryIterator implements Iterable<KeyValuePair>, Iterator<KeyValuePair>
{
  public final ArrayMap map;
  public final KeyValuePair entry;
  public int index;
  public boolean valid;

  public EntryIterator (ArrayMap map)
  {
    this.entry = new KeyValuePair();
    this.valid = true;
    this.map = map;
  }

  @Override
  public final boolean hasNext ()
  {
    // Throws once valid is false, even when entries remain.
    if (!this.valid) throw new NestedIterationException("#iterator() cannot be used nested.");
    return this.index < this.map.size;
  }

  @Override
  public final Iterator<KeyValuePair> iterator ()
  {
    return this;
  }

  @Override
  public final void remove ()
  {
    // Steps back to the slot just returned before removing it, so the following next call reads
    // that index again.
    this.index--;
    this.map.removeAt(this.index);
  }

  @Override
  public final KeyValuePair next ()
  {
    if (this.index >= this.map.size) throw new NoSuchElementException(String.valueOf(this.index));
    if (!this.valid) throw new NestedIterationException("#iterator() cannot be used nested.");
    // The same entry object is returned on every call and overwritten by the next, so callers must
    // copy first and second to keep them.
    this.entry.first = this.map.keys[this.index];
    this.entry.second = this.map.values[this.index++];
    return this.entry;
  }
}
