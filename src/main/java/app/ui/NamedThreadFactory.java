package app.ui;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public final String threadName;

    /** TaskExecutor's pool (BrowserLauncher's requests); the code gives no name for its threads. */
    public NamedThreadFactory() {
        this("TaskExecutor");
    }

    public NamedThreadFactory(String threadName) {
        this.threadName = threadName;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread;
        (thread = new Thread(runnable, this.threadName)).setDaemon(true);
        return thread;
    }
}
