package app.ui;

public final class AttributeUpdatePacket extends Packet {
	public Handle3 key = Handle3.ZERO;
	public short value;

	@Override
	public final void decode() {
		this.key = readHandle();
		this.value = Buffer4.getShort();
	}

	@Override
	public final void process() {
		for (var c : ValueKind.VALUES) {
			var s = getAttachment().getTable(c);
			if (s == null) continue;
			// Entries are read and changed under the table's own map lock.
			synchronized (s.byKey) {
				var e = (AttributeEntry)s.byKey.get(this.key);
				if (e != null) e.info.value = this.value;
			}
		}
		getAttachment().onEnterWorld();
	}

}
