/*
 * Decodes an entity update whose opcode bits say which optional fields follow, then applies it by
 * building an EntityData and queueing it on the entity's pathing with the raw facing byte. read
 * must run before apply, since apply tests the same opcode bits, possibly rewritten by read, to
 * take absent mode and value fields from the entity's template.
 */
package app.ui;

public final class EntityUpdatePacket extends BaseRecord {
    public CacheKey2 uuid;
    public short x;
    public short y;
    public byte mode;
    public byte valueA;
    public byte valueB;
    public byte extra;
    public byte facing;

    @Override
    public final void read() {
        int flags = opcode;
        // An opcode below 224 is replaced by 239, whose low four bits are all set (239 = 224 +
        // 15), so every optional field is read and coordinates are wide.
        if (flags < 224) {
            opcode = 239;
            flags = 239;
        }
        this.uuid = this.readObjectId();
        if ((flags & 0x1) != 0x0) {
            this.mode = reader.get();
        }
        if ((flags & 0x2) != 0x0) {
            this.valueA = reader.get();
            this.valueB = reader.get();
        }
        // bit 2 selects wide (short) coordinates
        if ((flags & 0x4) != 0x0) {
            this.x = reader.getShort();
            this.y = reader.getShort();
        } else {
            // Narrow coordinates are single signed bytes, so they cover only -128 to 127.
            this.x = reader.get();
            this.y = reader.get();
        }
        if ((flags & 0x8) != 0x0) {
            this.extra = reader.get();
        } else {
            this.extra = 0;
        }
        this.facing = reader.get();
    }

    @Override
    public final void apply() {
        final Entity2 entity = this.getAttachment().entityManager.getEntity(this.uuid);
        // An update for an unknown uuid is dropped without effect.
        if (entity == null) {
            return;
        }
        final byte rawFacing = this.facing;
        // The facing byte packs a direction index in bits 0-1 and a flag in bit 3; for 0x0B the
        // index is 3 and extraFlag is true.
        final byte facingIdx = (byte)(this.facing & 0x3);
        final boolean extraFlag = (this.facing & 0x8) != 0x0;
        if ((opcode & 0x1) == 0x0) {
            this.mode = entity.template.type;
        }
        if ((opcode & 0x2) == 0x0) {
            this.valueA = entity.template.variant;
            this.valueB = entity.template.subtype;
        }
        final EntityData tmpl = new EntityData(mode, valueA, valueB, extraFlag, x, y, extra, facingIdx);
        entity.pathing.enqueueState(tmpl, rawFacing);
    }
}
