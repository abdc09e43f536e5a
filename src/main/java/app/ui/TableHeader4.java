package app.ui;

import java.nio.ByteBuffer;

public final class TableHeader4 {
    public final int id;
    public final byte  state;
    public final short columns, rows;
    public final short tileW, tileH, tileD;
    /**
     * ListenerDispatcher's names: the facing that triggers it (state), the key of the group it
     * toggles (id), and columns, whose sign says whether the group turns on. The code doesn't give
     * the mapping; these are the fields of matching types.
     */
    public final byte flags;
    public final int signature;
    public final short width;

    /**
     * Reads a fixed layout in buffer order: int id, then shorts; the low byte of the second field
     * is flipped into state, and two words are discarded.
     */
    public TableHeader4(ByteBuffer ix) {
        id      = ix.getInt();
        state   = DirectionUtil.flip((byte) ix.getShort());
        columns = ix.getShort();
        rows    = ix.getShort();
        // skipped word
        ix.getShort();
        tileW   = ix.getShort();
        tileH   = ix.getShort();
        // skipped word
        ix.getShort();
        tileD   = ix.getShort();
        flags = state;
        signature = id;
        width = columns;
    }
}
