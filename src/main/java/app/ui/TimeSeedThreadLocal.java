package app.ui;

/**
 * Thread-local storage that initializes each thread with a {@link SeededRandom} seeded from a global counter and the system nanotime.
 */
public final class TimeSeedThreadLocal extends ThreadLocal {
    @Override
    public final Object initialValue() {
        // The counter is incremented without synchronization, so two threads can draw the same
        // count; adding nanoTime keeps their seeds apart.
        long count = ++RandomUtil.seed;
        
        return new SeededRandom(System.nanoTime() + count);
    }
}
