package app.ui;

/**
 * The three key bytes form a 24-bit id into the world's disposables.
 */
public final class LookupKey {

    public final byte keyA;
    public final byte keyB;
    public final byte keyC;
    public final int size;
    public final FormatKind palette;

    public LookupKey(FormatKind palette, int size, byte keyA, byte b, byte keyC) {
        this.palette = palette;
        this.size = size;
        this.keyA = keyA;
        this.keyB = b;
        this.keyC = keyC;
    }

    /**
     * Returns whatever is stored under that id, which may be null.
     */
    public final TileLayer3 resolve() {
        return (TileLayer3) GameGlobals.gameWorld.disposables.get(ByteUtils.toInt24(keyA, keyB, keyC));
    }
}
