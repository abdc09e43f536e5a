package app.ui;

import java.util.LinkedList;

/** Holds a queue of pending tasks. */
public abstract class DeferredTasks {
	public static final LinkedList<java.util.function.BooleanSupplier> pending;

	static {
		// The class's logger is made before the queue is created.
		LogFactory.getLogger(DeferredTasks.class);
		pending = new LinkedList<>();
	}

	/** Adds the code to the pending queue. */
	public static void enqueue (Runnable code) {
		// Wrapped tasks always report true after running once.
		pending.add(() -> {
			code.run();
			return true;
		});
	}
}
