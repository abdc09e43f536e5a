package app.ui;

/**
 * Layer group that marks its render offsets stale, then each child's, in list order.
 */
public final class ParentNode extends MapLayer {
    public final EntryList children = new EntryList();

    @Override
    public final void invalidate() {
        dirty = true;
        // The count is read on every pass, so children added during the loop are also invalidated.
        for (int i = 0; i < children.entries.size; i++) {
            ((MapLayer) children.entries.get(i)).invalidate();
        }
    }
}
