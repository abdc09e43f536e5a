/*
 * Network record for a turn action: read decodes side, action type and target from the record's
 * reader, and apply passes them to the current battle's setTileEffect.
 */
package app.ui;

/**
 * Wire format: [side code(1 byte)] [actionType code(1 byte)] [target(2 bytes signed short)]
 */
public final class TurnActionPacket extends BaseRecord {
    public CardSelection side;
    public ShaderKind actionType;
    public short targetIndex;

    @Override
    public final void read() {
        // The three reads must stay in wire order.
        this.side = CardSelection.fromByte(this.reader.get());
        this.actionType = ShaderKind.fromCode(this.reader.get());
        this.targetIndex = this.reader.getShort();
    }

    @Override
    public final void apply() {
        Battle f = GameGlobals.stageHolder;
        // With no battle in GameGlobals the packet is dropped.
        if (f == null) return;
        f.setTileEffect(this.side, this.actionType, this.targetIndex);
    }
}
