package app.ui;

/**
 * Resource entry with a fixed size of 14. Its values come from its source owner, looked up by the
 * entry count.
 */
public final class SizedTile extends ResourceEntry {
    public SizedTile(ResourceEntry parent, String str, int i) {
        super(parent, str, i);
    }

    @Override
    public final int getSize() {
        return 14;
    }

    public final int[] getValues() {
        return source.owner.valuesFor(this.entryCount);
    }
}
