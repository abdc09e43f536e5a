package app.ui;

// claimed by data
/** An offset known in advance for one image: findOffset hands it back as it is. */
public final class RawPatch extends Patch {
    public final int offset;

    public RawPatch(int offset) {
        this.offset = offset;
    }

    @Override
    public int findOffset(LookupContext rom) {
        return this.offset;
    }
}
