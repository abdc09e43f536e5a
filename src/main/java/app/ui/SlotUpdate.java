/*
 * Reads a slot-change record and applies it to a world entity. read takes three key bytes, a slot
 * index and a presence flag, then two shorts, a mode and a flag when present. apply finds the
 * entity by the 24-bit key and, only when it is a RoadBuilder, clears or fills that slot of its
 * neighbours.
 */
package app.ui;

public final class SlotUpdate extends BaseRecord {
    public byte keyA;
    public byte keyB;
    public byte keyC;
    public byte slot;
    public boolean hasData;
    public short param1;
    public short param2;
    public byte mode;
    public boolean useAlt;

    @Override
    public final void read() {
        this.keyA = reader.get();
        this.keyB = reader.get();
        this.keyC = reader.get();
        this.slot = reader.get();
        // Only a byte of exactly 1 counts as present; otherwise the four optional fields keep
        // earlier values.
        this.hasData = (reader.get() & 0xFF) == 1;

        if (this.hasData) {
            this.param1 = reader.getShort();
            this.param2 = reader.getShort();
            this.mode = reader.get();
            this.useAlt = reader.get() == 1;
        }
    }

    @Override
    public final void apply() {
        byte a = this.keyA;
        byte b = this.keyB;
        byte c = this.keyC;
        EntityManager2 mgr = GameGlobals.gameWorld;
        TileLayer3 ent = (TileLayer3) mgr.disposables.get(ByteUtils.toInt24(a, b, c));

        if (!(ent instanceof RoadBuilder)) {
            return;
        }

        Event3[] slots = ent.neighbors;
        Event3 ent2;
        // A missing array or out-of-range slot drops the update silently.
        if (slots == null || this.slot < 0 || this.slot >= slots.length) {
            return;
        }

        if (!this.hasData) {
            slots[this.slot] = null;
            return;
        }

        // Both lookups take the same fields, mode first for getNode and last for getCell.
        if (this.useAlt) {
            ent2 = ent.getNode(
                    this.mode, this.param1, this.param2);
        } else {
            ent2 = ent.getCell(
                    this.param1, this.param2, this.mode);
        }

        // A failed lookup leaves the slot unchanged; an identical entry skips adding the effect
        // again.
        if (ent2 == null || slots[this.slot] == ent2) {
            return;
        }

        slots[this.slot] = ent2;
        ent2.addEffect(new UnitSpriteEffect(this.slot, ent2));
    }
}
