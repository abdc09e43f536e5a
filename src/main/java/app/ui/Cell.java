package app.ui;

import java.nio.ByteBuffer;

public final class Cell {
    public final Vector2 positionTrack = new Vector2();
    public final Vector2 rotationTrack = new Vector2();
    public int parentIndex;
    public ObjectEntry[] positionKeys;
    public ObjectEntry[] rotationKeys;
    public final short boneId;
    public final int dataOffset;

    /**
     * Reads 8 bytes, or 16 when the bank's flags are 1; the buffer position must sit at the
     * start of the record.
     */
    public Cell(final CellBank bank, final ByteBuffer buffer) {
        this.boneId = buffer.getShort();
        /* ignored = */
        buffer.getShort();
        this.dataOffset = buffer.getInt();

        if (bank.flags == 1) {
            // Version 1 carries four more shorts that are skipped.
            buffer.getShort();
            buffer.getShort();
            buffer.getShort();
            buffer.getShort();
        }
    }
}
