/*
 * Hands out one logger per name, and every logger writes to one shared queue.
 */
package app.ui;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

public final class LoggerRegistry implements LoggerProvider {

	public volatile boolean debugEnabled = false;

	public final ConcurrentHashMap loggers = new ConcurrentHashMap();

	public final LinkedBlockingQueue logQueue = new LinkedBlockingQueue();

	@Override
	public synchronized Logger2 getLogger(String name) {
		DefaultLogger logger = (DefaultLogger) loggers.get(name);
		if (logger == null) {
			logger = new DefaultLogger(name, logQueue, debugEnabled);
			loggers.put(name, logger);
		}
		return logger;
	}
}
