/*
 * Wraps a Collection so that each operation runs while holding the monitor of the given lock
 * object, making single calls atomic against other code that synchronizes on the same object.
 * Iteration is the exception and runs unlocked. Sequences such as contains followed by add are not
 * atomic unless the caller holds the lock around them. equals and hashCode are not overridden, so
 * two wrappers compare by identity.
 */
package app.ui;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;

public final class SynchronizedCollection implements Collection, Serializable {
    private static final long serialVersionUID = 3053995032091335093L;

    /**
     * Monitor guarding every delegated call except iterator; it is the LockHolder passed to the
     * constructor, not this wrapper.
     */
    public final Object lock;

    public final Collection delegate;

    public SynchronizedCollection(final Collection delegate, final LockHolder lock) {
        this.delegate = delegate;
        this.lock = lock;
    }

    /**
     * Serializes the fields while holding the lock, so calls through this wrapper cannot change
     * the delegate mid-write.
     */
    private void writeObject(final ObjectOutputStream s) throws IOException {
        synchronized (lock) {
            s.defaultWriteObject();
        }
    }

    public int size() {
        synchronized (lock) {
            return delegate.size();
        }
    }

    public boolean isEmpty() {
        synchronized (lock) {
            return delegate.isEmpty();
        }
    }

    public boolean contains(final Object o) {
        synchronized (lock) {
            return delegate.contains(o);
        }
    }

    public Object[] toArray() {
        synchronized (lock) {
            return delegate.toArray();
        }
    }

    public Object[] toArray(final Object[] a) {
        synchronized (lock) {
            return delegate.toArray(a);
        }
    }

    public Iterator iterator() {
        return delegate.iterator(); // must be manually synched by user!
    }

    public boolean add(final Object o) {
        synchronized (lock) {
            return delegate.add(o);
        }
    }

    public boolean remove(final Object o) {
        synchronized (lock) {
            return delegate.remove(o);
        }
    }

    public boolean containsAll(final Collection c) {
        synchronized (lock) {
            return delegate.containsAll(c);
        }
    }

    public boolean addAll(final Collection c) {
        synchronized (lock) {
            return delegate.addAll(c);
        }
    }

    public boolean removeAll(final Collection c) {
        synchronized (lock) {
            return delegate.removeAll(c);
        }
    }

    public boolean retainAll(final Collection c) {
        synchronized (lock) {
            return delegate.retainAll(c);
        }
    }

    public void clear() {
        synchronized (lock) {
            delegate.clear();
        }
    }

    public String toString() {
        synchronized (lock) {
            return delegate.toString();
        }
    }

}
