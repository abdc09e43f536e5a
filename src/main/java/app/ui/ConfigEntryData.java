package app.ui;

/**
 * One entry that EntryDispatcher turns into a ConfigEntry2 (it names the type EntryData, the code's
 * name of an unrelated tile record): the code doesn't give it; a plain holder of the fields it reads.
 */
public final class ConfigEntryData {
    public CacheKey2 key;
    public String label;
    public int index;
    public String tooltip;
}
