/*
 * Phantom reference tagging an object with a long key, enqueued on the shared queue.
 */
package app.ui;

import java.lang.ref.PhantomReference;

public final class KeyReference extends PhantomReference {
	public final long key;
	public KeyReference(final Object o, final long k) {
		super(o, ReferenceQueueHolder.queue);
		key = k;
	}
}
