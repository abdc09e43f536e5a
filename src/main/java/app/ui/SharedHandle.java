/*
 * Copy-on-write holder of a reference-counted object: the constructor retains it, clone shares it
 * and adds one to its count, makeUnique swaps in a private copy while others share it, and
 * finalize drops this holder's count.
 */
package app.ui;

public final class SharedHandle implements Cloneable {
	public ReferenceCounted handle;

	public SharedHandle(ReferenceCounted handle) {
		this.handle = handle;
		// The handle must not be null here, unlike in clone and finalize.
		handle.retain();
	}

	@Override
	public final SharedHandle clone() {
		try {
			var sh = (SharedHandle)super.clone();
			if (this.handle != null) this.handle.refCount.incrementAndGet();
			return sh;
		} catch (CloneNotSupportedException ex) {
			throw new TextException(ex);
		}
	}

	public final ReferenceCounted getHandle() {
		return handle;
	}

	public final ReferenceCounted makeUnique() {
		var handle = this.handle;
		// A count of 1 or less means this holder is the only user, so the object is returned as it
		// is.
		if (handle.refCount.get() <= 1) return handle;
		ReferenceCounted h2 = handle.clone();
		// The shared object loses this holder's count, e.g. 3 to 2, and the copy gains one.
		handle.refCount.decrementAndGet();
		this.handle = h2;
		h2.refCount.incrementAndGet();
		return h2;
	}

	@SuppressWarnings("deprecation")
	@Override
	public final void finalize() {
		try {
			super.finalize();
			ReferenceCounted h;
			if ((h = this.handle) != null) {
				h.refCount.decrementAndGet();
				this.handle = null;
			}
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	// Rethrows any throwable without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
		throw (T)t;
	}

}
