/*
 * Creates daemon threads named from a pool number and a per-factory thread count.
 */
package app.ui;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A ThreadFactory for daemon threads named "GUI-&lt;pool&gt;-invokeAsync-&lt;n&gt;".
 */
public final class NamedDaemonThreadFactory implements ThreadFactory {
    /**
     * This field is static, so each new factory takes the next pool number, while threadNumber
     * counts within one factory.
     */
    public static final AtomicInteger poolNumber = new AtomicInteger(1);
    public final AtomicInteger threadNumber = new AtomicInteger(1);
    public final String namePrefix;

    public NamedDaemonThreadFactory() {
        this.namePrefix = "GUI-" + poolNumber.getAndIncrement() + "-invokeAsync-";
    }

    @Override
    public final Thread newThread(Runnable r) {
        Thread t = new Thread(r, namePrefix + threadNumber.getAndIncrement());

        // Daemon threads do not keep the JVM alive, and priority 5 is the normal priority.
        t.setDaemon(true);
        t.setPriority(5);

        return t;
    }
}
