package app.ui;

/**
 * One group of ItemSlots (GbaRom reads four from the revision 1 cartridge): its trainer records by
 * index and the monster records that follow them. GbaRom, BattleScreen2 and DialogRequest name the
 * record map defs, entriesById and lookup; it is one map.
 */
public final class SlotDef {
	public final EventQueue defs = new EventQueue(), entriesById = defs, lookup = defs;
	public final EventQueue headers = new EventQueue();
}
