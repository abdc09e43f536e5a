/*
 * Reads a key and a short, then writes the short as the level of the keyed entry in each value
 * kind's slot that exists.
 */
package app.ui;

public final class AttributeUpdatePacket extends BaseRecord {
	public CacheKey2 key = CacheKey2.ZERO;
	public short value;

	@Override
	public final void read() {
		this.key = readObjectId();
		this.value = reader.getShort();
	}

	@Override
	public final void apply() {
		for (var c : ValueKind.VALUES) {
			var s = getAttachment().getSpellSlot(c);
			if (s == null) continue;
			synchronized (s.byKey) {
				var e = (Descriptor2)s.byKey.get(this.key);
				if (e != null) e.info.level = this.value;
			}
		}
		// Runs even when no slot held the key.
		getAttachment().onEnterWorld();
	}

}
