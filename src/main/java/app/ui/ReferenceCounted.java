/*
 * Base for objects that carry an atomic reference count and can be copied.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class ReferenceCounted implements Cloneable {
    public AtomicInteger refCount = new AtomicInteger();

    public ReferenceCounted copy() {
        ReferenceCounted copy;
        try {
            copy = (ReferenceCounted) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new TextException(e);
        }
        // super.clone is shallow, so without a fresh counter the copy would share and change the
        // original's count.
        copy.refCount = new AtomicInteger();
        return copy;
    }

    // SharedHandle calls the copy by this name
    @Override
    public ReferenceCounted clone() {
        // Widens Object.clone to public.
        return copy();
    }

    public final void retain() {
        refCount.incrementAndGet();
    }
}
