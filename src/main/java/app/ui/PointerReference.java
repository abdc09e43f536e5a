package app.ui;

import java.lang.ref.PhantomReference;

/**
 * A reference to an object that holds native memory at address, enqueued on
 * PointerRegistry.queue once the object is gone (ReferenceCleanupThread frees the address). The
 * code doesn't give this class; its plainest form from that thread.
 */
public final class PointerReference extends PhantomReference<Object> {
    public final long address;

    public PointerReference(Object owner, long address) {
        super(owner, PointerRegistry.queue);
        this.address = address;
    }
}
