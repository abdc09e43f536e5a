package app.ui;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;

public final class ChildTask extends TaskNode {
    public static final AtomicLongFieldUpdater counterUpdater;
    public volatile Snapshot tail;
    /**
     * Atomically incremented through counterUpdater; it must stay a volatile long for the field
     * updater to work.
     */
    public volatile long M8;

    public ChildTask(TaskNode parent, int index, Object payload) {
        super(parent, index, payload);
    }

    public final ChildHandle newChild() {
        return new ChildHandle(this, this.getConfig().capacity);
    }

    public final Result insertChild(Span span, Tally tally) {
        TaskConfig config = this.getConfig();
        // The snapshot is created once, exactly when the counter reaches the threshold; before
        // that, each call builds a throwaway snapshot.
        if (counterUpdater.incrementAndGet(this) == config.threshold.longValue()) {
            this.tail = new Snapshot(config);
        } else if (this.tail == null) {
            Result result;
            CacheEntry2 entry;
            // An offset of -1 means the entry is open-ended, so only the start of the span is
            // moved.
            if ((entry = (result = Snapshot.create(this.getConfig(), new Result(false), false).resolve(span)).entry).offset == -1) {
                span.setStart(entry.start);
            } else {
                span.setStart(entry.start);
                span.setEnd(result.entry.offset);
            }

            Snapshot.finish(result, tally, Snapshot.compute(result, span, tally));
            return result;
        }

        Result result;
        CacheEntry2 entry;
        if ((entry = (result = this.tail.result.resolve(span)).entry).offset == -1) {
            span.setStart(entry.start);
        } else {
            span.setStart(entry.start);
            span.setEnd(result.entry.offset);
        }

        Snapshot.finish(result, tally, Snapshot.compute(result, span, tally));
        return result;
    }

    public final Placement commitTo(Span span) {
        Tally tally;
        // The tally starts at zero and collects what insertChild adds.
        this.insertChild(span, tally = new Tally(0));
        return new Placement(tally, span);
    }

    static {
        counterUpdater = AtomicLongFieldUpdater.newUpdater(ChildTask.class, "M8");
    }
}
