package app.ui;

/**
 * What a PC box slot's quick place (GameWidget: a click with the control key) puts its monster
 * into: the first free battle position (MonsterSlots.Cell), side panel drop or party slot. Its file
 * names the type Slot, a name the shop's slot holds here.
 */
public interface DropTarget {
    void acceptDrop(PartySlot from);
}
