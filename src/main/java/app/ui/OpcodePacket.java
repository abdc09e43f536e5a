/*
 * Base for effects tagged with a one-byte type: isActive() is true only for types 2 through 5,
 * priority() is fixed at -42, and constructors that get no arrays fall back to the shared
 * defaults.
 */
package app.ui;

public abstract class OpcodePacket extends Effect {
	public static final byte[] EMPTY = new byte[0];

	public final byte type;
	public final Cell2[] items;
	public final byte[] payload;
	public byte[] extra;

	public OpcodePacket(byte type) {
		items = Cell2.DEFAULT_CELLS;
		payload = EMPTY;
		this.type = type;
	}

	public OpcodePacket(byte type, byte[] payload, Cell2[] items) {
		Cell2 cell = Cell2.DEFAULT_CELL;
		this.type = type;
		this.items = items;
		this.payload = payload;
	}

	/**
	 * Only this constructor sets extra; the others leave it null.
	 */
	public OpcodePacket(byte type, byte[] extra) {
		items = Cell2.DEFAULT_CELLS;
		payload = EMPTY;
		this.type = type;
		this.extra = extra;
	}

	@Override
	public final byte priority() {
		return -42;
	}

	@Override
	public final boolean isActive() {
		byte b;
		return (b = type) == 2 || b == 3 || b == 4 || b == 5;
	}
}
