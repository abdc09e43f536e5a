package app.ui;

/**
 * Takes a key event for a label's message key and says whether it used it (KeyedLabel2 through
 * SourceHolder2). The code doesn't give this type; this is its plainest form from that caller.
 */
public interface SourceData {
    boolean handle(String messageKey, Event2 event);
}
