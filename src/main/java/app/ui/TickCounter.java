/*
 * Counts ticks spaced more than interval apart until deadline, through one shared instance.
 */
package app.ui;

public final class TickCounter
{
    public static final TickCounter instance;
    public long lastTick;
    public int tickCount;
    public int hits;
    public int misses;
    public int interval;
    public long deadline;
    
    public final void tick() {
        final long now;
        // At or past the deadline, hits and misses are zeroed while tickCount and lastTick stay as
        // they are.
        if ((now = Clock.now) < this.deadline) {
            if (now - this.lastTick > this.interval) {
                this.lastTick = now;
                ++this.tickCount;
            }
        }
        else {
            this.hits = 0;
            this.misses = 0;
        }
    }
    
    public TickCounter() {
        this.lastTick = 0L;
        this.tickCount = 0;
        this.hits = 0;
        this.misses = 0;
        this.interval = 0;
        this.deadline = 0L;
    }
    
    static {
        instance = new TickCounter();
    }
}
