/*
 * Iterator over a map's values that is its own Iterable, so iterator() hands back this same
 * object. Both hasNext and next throw NestedIterationException unless the iteration has started.
 */
package app.ui;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ValueIterator2 extends HashMapIterator2 implements Iterable, Iterator {
  @Override
  public final Iterator iterator() { return this; }

  @Override
  public final boolean hasNext() {
    if (this.started) {
      return this.hasNext;
    }

    throw new NestedIterationException("#iterator() cannot be used nested.");
  }

  @Override
  public final Object next() {
    int i;
    if (this.hasNext) {
      if (this.started) {
        i = this.index;
        // Index -1 stands for the null-key entry, whose value is stored apart in nullValue.
        final Object value = i == -1 ? this.map.nullValue : this.map.values[i];
        // The returned index is recorded before advance moves index to the next entry.
        this.lastReturned = i;
        this.advance();
        return value;
      }

      throw new NestedIterationException("#iterator() cannot be used nested.");
    }

    // An exhausted iterator throws NoSuchElementException, checked before the started flag.
    throw new NoSuchElementException();
  }

  public ValueIterator2(ObjectList list) { super(list); }
}
