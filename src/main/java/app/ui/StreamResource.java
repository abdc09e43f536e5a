package app.ui;

/**
 * An int item (type 7): the value is the id's low 28 bits, signed. The code doesn't give this class:
 * its plainest form from ResourceEntry.createResource.
 */
public final class StreamResource extends ResourceEntry {
    public StreamResource(final ResourceEntry parent, final String name, final int res) {
        super(parent, name, res);
    }

    @Override
    public int getKind() {
        return 7;
    }

    public int getInt() {
        return (this.entryCount << 4) >> 4;
    }
}
