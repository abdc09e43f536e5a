package app.ui;

/**
 * Told when the dialog of one PageStrip page is closed: the strip goes on to its next page. The
 * code doesn't give this class; its plainest form from PageStrip (scheduleNext).
 */
public final class PageCallback implements CounterSink {
    public final PageStrip strip;

    public PageCallback(PageStrip strip) {
        this.strip = strip;
    }

    @Override
    public final void onValue(byte value) {
        this.strip.scheduleNext();
    }
}
