package app.ui;

// claimed by data
/**
 * One row of the lists RecordTables.populate keeps per table byte: the table, a group, the row's
 * index within the table, two small coordinates and the text id that names the row.
 */
public final class Spec {
    public final byte table;
    public final int group;
    public final byte index;
    public final short x;
    public final short y;
    public final short nameId;
    /** Set by withFlag where two rows share a text id. */
    public byte flag;

    public Spec(byte table, int group, byte index, short x, short y, short nameId) {
        this.table = table;
        this.group = group;
        this.index = index;
        this.x = x;
        this.y = y;
        this.nameId = nameId;
    }

    public Spec withFlag(byte flag) {
        this.flag = flag;
        return this;
    }
}
