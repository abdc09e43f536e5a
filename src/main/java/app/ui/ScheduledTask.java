package app.ui;

public abstract class ScheduledTask implements Runnable {
	public final PlatformInfo timer;
	public int repeatCount;
	public long period;
	public long scheduledAt;
	public volatile TaskScheduler owner;

	public ScheduledTask () {
		this.timer = ServiceRegistry.platformInfo;
		// Construction fails fast if no platform timer is available.
		if (timer == null) throw new IllegalStateException("Gdx.app not available.");
	}

	/** Cancels this task from execution. If it is not scheduled or already executed, nothing will normally happen. */
	public void cancel () {
		// Lock order is the global lock, then the owning scheduler, matching the path that
		// schedules the task.
		synchronized (TaskScheduler.LOCK) {
			TaskScheduler.thread().cancel(this);
			// owner is volatile and is read once, so a concurrent reset cannot null it between the
			// check and use.
			TaskScheduler owner = this.owner;
			if (owner != null) {
				synchronized (owner) {
					// Clear from timer.
					owner.queue.removeValue(this, true);
					reset();
				}
			} else {
				reset();
			}
		}
	}

	public synchronized void reset() {
		scheduledAt = 0;
		owner = null;
	}

	public synchronized long getScheduledAt() {
		return scheduledAt;
	}
}
