/*
 * Wraps a fixed-size thread pool whose threads come from a NamedThreadFactory given the name. Work
 * goes to the public executor field. dispose stops new work and then blocks until the work already
 * queued has finished.
 */
package app.ui;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public final class AsyncExecutor implements Disposable {
	public final ExecutorService executor;

	public AsyncExecutor(int threadCount) {
		this(threadCount, "AsyncExecutor-Thread");
	}

	public AsyncExecutor(int threadCount, String name) {
		executor = Executors.newFixedThreadPool(threadCount, new NamedThreadFactory(name));

	}

	@Override
	public final void dispose() {
		executor.shutdown();
		try {
			// Waits with no practical time limit, so dispose returns only after every submitted
			// task has ended. An interrupt during the wait is rethrown wrapped in
			// NestedIterationException.
			executor.awaitTermination(Long.MAX_VALUE, TimeUnit.SECONDS);
		} catch (InterruptedException e) {
			throw new NestedIterationException("Couldn't shutdown loading thread", e);
		}
	}
}
