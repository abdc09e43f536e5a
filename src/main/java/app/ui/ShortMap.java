package app.ui;

/** A map from short keys to short values, as MappingTable compares it with another. */
public interface ShortMap {
    int size();

    short get(short key);

    short getNoEntryValue();
}
