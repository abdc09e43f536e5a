package app.ui;

/**
 * Makes one entry of a RecordTable3 before it reads that entry's bytes. The code doesn't give this
 * type: its plainest form from that caller, a factory such as EntryTable::new.
 */
public interface Provider2 {
    BufferProcessor get();
}
