/*
 * Fixed table of thirteen element entries, each with a byte code, an index and a packet id, built
 * once in the static block.
 */
package app.ui;

public final class ElementType {
	/**
	 * Filled in the static block and keyed by each entry's byte code.
	 */
	public static final IntMap byCode = new IntMap();

	public static final ElementType[] VALUES;

	static {
		ElementType[] v = new ElementType[] {
			new ElementType((byte)0, 0,  6700), new ElementType((byte)1, 1, 6701),
			new ElementType((byte)2, 2, 16777230), new ElementType((byte)3, 3, 6703),
			new ElementType((byte)4, 4, 6704), new ElementType((byte)5, 5, 5624),
			new ElementType((byte)6, 6, 6705), new ElementType((byte)7, 7, 6706),
			new ElementType((byte)8, 8, 6707), new ElementType((byte)9, 9, 6708),
			new ElementType((byte)10, 10, 6709), new ElementType((byte)11, 11, 6710),
			new ElementType((byte)12, 12, 6711)
		};
		VALUES = v;
		// Codes 0 to 12 are distinct, so each entry gets its own byCode key; VALUES keeps
		// declaration order, in which code equals index.
		for (ElementType z : v.clone()) byCode.put(z.code, z);
	}

	public final int index, packetId;
	public final byte code;

	public ElementType(byte code, int index, int packetId) {
		this.index = index;
		this.code = code;
		this.packetId = packetId;
	}
}
