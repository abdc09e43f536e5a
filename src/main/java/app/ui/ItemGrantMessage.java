/*
 * Network record for an item in a battle slot: read decodes it, and apply queues it as a
 * StatusNotice on the current battle or drops it when none exists.
 */
package app.ui;

public final class ItemGrantMessage extends BaseRecord {
    public byte slot;
    public short itemId;
    public byte type;
    public TypedRef extra;

    @Override
    public final void read() {
        this.slot = reader.get();
        this.itemId = reader.getShort();
        // Only type 4 carries extra data, a config code byte and a short.
        if ((this.type = reader.get()) == 4) {
            this.extra = new TypedRef((Config) Config.byCode.get(reader.get()), reader.getShort());
        }
    }

    @Override
    public final void apply() {
        Battle battle;
        if ((battle = GameGlobals.stageHolder) != null) {
            battle.pendingMessages.add(new StatusNotice(this.slot, this.itemId, this.type, this.extra));
        }

    }
}
