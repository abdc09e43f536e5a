package app.ui;

// claimed by data
/**
 * EntryRegistry2.entryIndex: the registry builds one and no file reads, fills or passes it on, so
 * the code says nothing of what it holds; it holds nothing.
 */
public final class EntryIndex {
}
