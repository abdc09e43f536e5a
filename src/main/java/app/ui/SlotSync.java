package app.ui;

/**
 * Server record setting the item data of a slot, then leaving and re-entering
 * the world when the item id appears in the packet id table.
 */
public final class SlotSync extends BaseRecord {

    public ValueKind type;

    public ItemInfo data;

    public SlotSync() {
    }

    @Override
    public void read() {
        byte b = reader.get();
        this.type = Lookups.require((ValueKind) ValueKind.BY_ID.get(b), ValueKind.class, b);
        this.data = readValueSpec();
    }

    @Override
    public void apply() {
        // An unresolved slot ends the record without changing anything.
        ConnectionRegistry slot = getAttachment().getSpellSlot(this.type);
        if (slot == null) {
            return;
        }

        ItemInfo item = this.data;
        slot.register(item);
        GameClient game = getAttachment();
        ItemInfo updated = this.data;

        // A match in the id table triggers a leave and re-enter; otherwise the client only
        // re-enters.
        for (short[][] slotsLoop : GameClient.packetIdTable) {
            for (short[] objsLoop : slotsLoop) {
                for (short obj : objsLoop) {
                    if (obj == updated.typeCode) {
                        game.onLeaveWorld();
                        getAttachment().onEnterWorld();
                        return;
                    }
                }
            }
        }

        getAttachment().onEnterWorld();
    }
}
