package app.ui;

/**
 * Resource entry with a fixed size of 14.
 */
public final class SizedTile extends ResourceEntry {
    public SizedTile(ResourceEntry parent, String str, int i) {
        super(parent, str, i);
    }

    @Override
    public final int getSize() {
        return 14;
    }

    @Override
    public final int[] getValues() {
        return Kind4.INSTANCE.valuesFor(this.entryCount);
    }
}
