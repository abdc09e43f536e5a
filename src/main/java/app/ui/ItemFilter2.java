package app.ui;

/**
 * Passes an item only if it is active when playableOnly is set and, when categoryFilter is
 * non-empty, Decompressor.matches accepts its name; the defaults pass every item.
 */
public final class ItemFilter2 {
    public boolean playableOnly = false;
    public String categoryFilter = "";
    public final boolean matches(PrioritizedItem item) {
        if (this.playableOnly) {
            if (!item.active) {
                return false;
            }
        }
        if (!this.categoryFilter.isEmpty()) {
            if (!Decompressor.matches(item.getName(), this.categoryFilter)) {
                return false;
            }
        }
        return true;
    }
}
