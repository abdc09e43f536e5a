/*
 * Holds a value through a soft reference, which the collector may clear under memory pressure;
 * after that, produce returns null.
 */
package app.ui;

import java.lang.ref.SoftReference;

public final class SoftValueHolder extends Producer {
    public volatile SoftReference ref;

    public SoftValueHolder(Object target) {
        this.ref = new SoftReference(target);
    }

    @Override
    public final Object produce() {
        return this.ref.get();
    }

    @Override
    public final synchronized Object transform(Object target) {
        Object current = this.ref.get();
        // Only a cleared reference is replaced; while the old value still lives, it is returned
        // and target is ignored.
        if (current == null) {
            this.ref = new SoftReference(target);
            current = target;
        }
        return current;
    }
}
