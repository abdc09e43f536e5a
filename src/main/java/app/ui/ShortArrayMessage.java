/*
 * Command of kind 0 that writes its kind, the set's size as a short, then each value as a short.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class ShortArrayMessage extends Command {
	public final SparseShortSet values;

	public ShortArrayMessage(SparseShortSet values) {
		super((byte) 0);
		this.values = values;
	}

	@Override
	public final void write(ByteBuffer buffer) {
		buffer.put(super.kind);

		buffer.putShort((short) values.size());

		for (short v : values.toShortArray()) {
			buffer.putShort(v);
		}
	}

	@Override
	public final boolean isEnabled() {
		// Reports enabled only while the set is empty.
		return values.isEmpty();
	}
}
