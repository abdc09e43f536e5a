/*
 * Iterates a LongSequence by returning generator.valueAt for each index from 0 up to the
 * sequence's count; remove is not supported.
 */
package app.ui;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.concurrent.atomic.AtomicLong;

public final class SequenceIterator2 implements Iterator {
  public final LongSequence      sequence;
  public final AtomicLong nextIndex;
  public final long              limit;

  public SequenceIterator2(LongSequence sequence) {
    this.sequence = sequence;
    this.nextIndex = new AtomicLong(0L);
    // longValueExact throws ArithmeticException when the count does not fit in a long.
    this.limit = sequence.count().longValueExact();
  }

  @Override
  public final void remove() {
    throw new UnsupportedOperationException();
  }

  @Override
  public final boolean hasNext() {
    return this.nextIndex.get() < this.limit;
  }

  @Override
  public final Object next() {
    // getAndIncrement gives each call a distinct index. A call past the end still advances the
    // index before it throws.
    long i = this.nextIndex.getAndIncrement();
    if (i < this.limit) {
      return this.sequence.generator.valueAt(i);
    }
    throw new NoSuchElementException();
  }
}
