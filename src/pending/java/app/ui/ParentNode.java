package app.ui;

/**
 * Drawable that marks itself updated and then updates each child in list order.
 */
public final class ParentNode extends Drawable2 {
    public final EntryList children = new EntryList();

    @Override
    public final void update() {
        updated = true;
        // The count is read on every pass, so children added during the loop are also updated.
        for (int i = 0; i < children.entries.size; i++) {
            ((Drawable2) children.entries.get(i)).update();
        }
    }
}
