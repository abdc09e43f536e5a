/*
 * Reads an object id, a stack count and an optional effect. When applied, it writes the count and
 * the effect into that item's slot in each store that holds it, and then calls onEnterWorld.
 */
package app.ui;

public final class SlotUpdatePacket extends BaseRecord {
	public CacheKey2 item;
	public byte stackCount;
	public ItemSlot4 effect;

	@Override
	public final void read() {
		item = readObjectId();
		stackCount = reader.get();
		if (reader.get() == 1) {
			int _temp = reader.getInt();
			// The int is read before the two bytes, so the wire order is int, byte, byte. When the
			// flag byte is not 1, effect stays null.
			effect = new ItemSlot4(reader.get(), reader.get(), _temp);
		}
	}

	@Override
	public final void apply() {
		for (ValueKind kind : ValueKind.ALL) {
			ConnectionRegistry store = getAttachment().getSpellSlot(kind);
			Descriptor2 slot;
			if (store != null) {
				slot = store.find(item);
				if (slot == null)
					continue;
				ItemInfo spec = slot.info;
				// A count of -1 is stored as 0, and linkedState is overwritten even when effect is
				// null.
				spec.level = (stackCount == -1) ? 0 : stackCount;
				spec.linkedState = effect;
			}
		}
		getAttachment().onEnterWorld();
	}

}
