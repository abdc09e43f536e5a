package app.ui;

public final class EntryGroup extends BaseRecord {
	public ValueKind slot;
	public ValueSpec[] entries;
	public boolean single;

	@Override
	public final void readPayload() {
		byte code = payload.get();
		// An unknown slot code fails through Lookups.require instead of falling back.
		this.slot = (ValueKind)Lookups.require((ValueKind)ValueKind.BY_CODE.get(code),ValueKind.class,code);
		this.single = (payload.get() & 255) == 1;
		// The length is read as unsigned, so 0..65535 entries.
		this.entries = new ValueSpec[payload.getShort() & '\uffff'];

		for(int i = 0; i < this.entries.length; ++i) {
			this.entries[i] = readEntry();
		}
	}

	@Override
	public final void onComplete() {
		// Single replaces the whole slot group; otherwise entries are appended to the existing
		// slot.
		if(this.single) {
			ValueGroup sc = new ValueGroup(this.entries);
			ClientHandler handler = handler();
			handler.spellSlots[this.slot.index] = sc;
		} else {
			for(ValueSpec spell : this.entries) {
				handler().getSpellSlot(this.slot).add(spell);
			}
		}
	}
}
