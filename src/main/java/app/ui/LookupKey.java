package app.ui;

/**
 * The three key bytes form a 24-bit id into the world's disposables.
 */
public final class LookupKey {

    public final byte keyA;
    public final byte keyB;
    public final byte keyC;
    public final int size;
    /** The side of the map the connected map lies on (ItemKind codes 1 to 4). */
    public final ItemKind palette;

    public LookupKey(ItemKind palette, int size, byte keyA, byte b, byte keyC) {
        this.palette = palette;
        this.size = size;
        this.keyA = keyA;
        this.keyB = b;
        this.keyC = keyC;
    }

    /**
     * The connected map stored under that id, which may be null.
     */
    public final TileMap resolve() {
        return (TileMap) GameGlobals.gameWorld.disposables.get(ByteUtils.toInt24(keyA, keyB, keyC));
    }
}
