/*
 * Message that reads a slot kind, a single flag and an unsigned-short count of entries, then
 * applies them to the attached client's slot.
 */
package app.ui;

public final class EntryGroup extends BaseRecord {
	public ValueKind slot;
	public ItemInfo[] entries;
	public boolean single;

	@Override
	public final void read() {
		byte code = reader.get();
		this.slot = (ValueKind)Lookups.require((ValueKind)ValueKind.BY_CODE.get(code),ValueKind.class,code);
		this.single = (reader.get() & 255) == 1;
		this.entries = new ItemInfo[reader.getShort() & '\uffff'];

		for(int i = 0; i < this.entries.length; ++i) {
			this.entries[i] = readValueSpec();
		}
	}

	@Override
	public final void apply() {
		// When single is set, the slot is replaced by a new registry of these entries; otherwise
		// each entry is added to the existing slot.
		if(this.single) {
			ConnectionRegistry sc = new ConnectionRegistry(this.entries);
			GameClient handler = getAttachment();
			handler.spellSlots[this.slot.slot] = sc;
		} else {
			for(ItemInfo spell : this.entries) {
				getAttachment().getSpellSlot(this.slot).register(spell);
			}
		}
	}
}
