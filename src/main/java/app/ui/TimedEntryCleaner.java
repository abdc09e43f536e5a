/*
 * sweep can be called as often as wanted. It does work only when 15000 have passed on the cached
 * clock since its last run, and then it removes every entry that reports itself expired, under the
 * list's lock.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Periodically sweeps out timed entries that have expired.
 */
public final class TimedEntryCleaner {
    public static final Logger2 LOG = LogFactory.getLogger((TimedEntryCleaner.class));

    /**
     * Minimum gap between two sweeps; calls made inside the gap return at once.
     */
    public static final int TIMEOUT_MS = 15_000;

    public final List entries;
    public long lastSweep;

    public TimedEntryCleaner() {
        this.lastSweep = Clock.currentTime();
        this.entries = Collections.synchronizedList(new ArrayList());
    }

    public final void sweep() {
        final long nowUtc;
        // With lastSweep 1000, a time of 15999 returns early and 16000 sweeps.
        if((nowUtc = Clock.cachedTime) < this.lastSweep + TIMEOUT_MS) {
            return;
        }
        this.lastSweep = nowUtc;
        // Iterating a synchronized list needs the list's own lock, and removal goes through the
        // iterator.
        synchronized(this.entries) {
            final Iterator it = this.entries.iterator();
            while(it.hasNext()) {
                if(((TimedEntry)it.next()).isExpired()) {
                    it.remove();
                }
            }
        }
    }
}
