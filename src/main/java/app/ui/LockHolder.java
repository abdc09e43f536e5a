package app.ui;

public abstract class LockHolder {
	public final Object lock = new Object();

	// Waits until no other thread holds the lock.
	public final void enterMonitor() {
		// The empty block returns only once the lock can be taken, so it waits for any holder to
		// release it.
		synchronized (lock) {}
	}

}
