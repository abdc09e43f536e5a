package app.ui;

public final class TileKind3 {
	
	public static final TileKind3 DEFAULT = new TileKind3(0x0, (short) 1);

	/**
	 * The table is read by position; entry 2 is the only one with width 99, and the rest have
	 * width 1.
	 */
	public static final TileKind3[] VALUES = new TileKind3[] {DEFAULT, new TileKind3(0x1, (short) 1),
			new TileKind3(2, (short) 99), new TileKind3(0x3, (short) 1)}.clone();

	/** ItemShopDialog's kind of the item handlers it counts owned items in. JUDGEMENT: entry 2, the one 99 wide (a stack's limit). */
	public static final TileKind3 INVENTORY = VALUES[2];
	public final byte code;

	public final short width;
	
	public TileKind3(int Code, short Width) {
		
		code = ((byte) Code);
		
		width = ( Width);
		
	}
	
}
