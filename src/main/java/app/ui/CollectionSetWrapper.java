/*
 * Presents any Collection through the Set interface by forwarding each call unchanged to the
 * wrapped delegate, so reads, writes and iteration all act on that one collection. Set rules such
 * as uniqueness hold only as far as the delegate itself enforces them.
 */
package app.ui;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class CollectionSetWrapper implements Set
{
    public final Collection delegate;

    /**
     * Keeps the given collection itself rather than a copy, so changes made through either
     * reference show in both.
     */
    public CollectionSetWrapper(Collection delegate) {
        this.delegate = delegate;
    }

    @Override
    public final int size() {
        return delegate.size();
    }

    @Override
    public final boolean isEmpty() {
        return delegate.isEmpty();
    }

    @Override
    public final boolean contains(Object o) {
        return delegate.contains(o);
    }

    @Override
    public final Iterator iterator() {
        // Hands out the delegate's own iterator, so removing through it, where the delegate allows
        // that, changes the delegate.
        return delegate.iterator();
    }

    @Override
    public final Object[] toArray() {
        return delegate.toArray();
    }

    @Override
    public final Object[] toArray(Object[] a) {
        return delegate.toArray(a);
    }

    @Override
    public final boolean add(Object o) {
        return delegate.add(o);
    }

    @Override
    public final boolean remove(Object o) {
        return delegate.remove(o);
    }

    @Override
    public final boolean containsAll(Collection c) {
        return delegate.containsAll(c);
    }

    @Override
    public final boolean addAll(Collection c) {
        return delegate.addAll(c);
    }

    @Override
    public final boolean retainAll(Collection c) {
        return delegate.retainAll(c);
    }

    @Override
    public final boolean removeAll(Collection c) {
        return delegate.removeAll(c);
    }

    @Override
    public final void clear() {
        delegate.clear();
    }
}
