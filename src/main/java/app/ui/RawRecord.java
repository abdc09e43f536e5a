/*
 * Carries a typed byte payload and a slot count; cursor starts at -1, before the first position.
 */
package app.ui;

// app/ui/RawRecord
public final class RawRecord {
    public RawRecord(short type, int slotCount, byte[] data) {
        this.cursor = -1;
        this.kind = type;
        this.count = slotCount;
        this.data = data;
    }

    public final byte[] data;
    public final short kind;
    public final int count;
    public int cursor;
}
