package app.ui;

/**
 * Filters entries by highlight state and name.
 */
public final class PlayerFilter {
    public boolean onlineOnly = false;
    public String nameFilter = "";

    /** Returns true if the entry passes this filter. */
    public final boolean matches(SortableItem entry) {
        // Both checks must pass. An empty name filter matches every name.
        if (onlineOnly && !entry.highlighted) return false;
        if (!nameFilter.isEmpty() && !Decompressor.matchesWildcard(entry.getName(), nameFilter)) {
            return false;
        }
        return true;
    }
}
