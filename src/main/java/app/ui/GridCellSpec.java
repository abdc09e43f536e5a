/*
 * Immutable entity definition holding its width and height in cells plus flag bits; it always
 * reports variant 1 and type code 2, whatever the fields hold.
 */
package app.ui;

public final class GridCellSpec extends AbstractEntityDef {
    public GridCellSpec(byte widthCells, byte heightCells, short flags) {
        this.widthCells = widthCells;
        this.flags = flags;
        this.heightCells = heightCells;
    }
    public final byte widthCells;
    public final short flags;
    public final byte heightCells;


    @Override
    public final byte getVariant() {
        return 1;
    }

    @Override
    public final byte getTypeCode() {
        return 2;
    }
}
