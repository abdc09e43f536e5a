package app.ui;

/**
 * Fixed set of tile types, each with a code, an index and a points value.
 */
public final class TileType {

	public static final TileType GRASS;
	public static final TileType SNOW;
	public static final TileType WATER;
	public static final TileType SAND;
	public static final TileType SPACE;
	public static final TileType ROCK;
	public static final TileType WOOD;
	public static final TileType LAVA;
	/**
	 * ChannelMessage's modes: IRON carries byte payloads, DIRT ends the application. The code
	 * doesn't say which types they are; plainest: the unnamed types in the order ChannelMessage
	 * first names them (codes 1 and 2).
	 */
	public static final TileType IRON;
	public static final TileType DIRT;
	public static final TileType[] ENTRIES;
	public static final TileType[] VALUES;
	public final byte code;
	public final int points;
	public final int ordinal;

	static {
		// Codes jump from 8 to 11, so code and ordinal differ from ROCK on.
		GRASS = new TileType((byte) 0, 0, 6800);
		final TileType tiledGrass = new TileType((byte) 1, 1, 6801);
		final TileType tiledSand = new TileType((byte) 2, 2, 6802);
		IRON = tiledGrass;
		DIRT = tiledSand;
		SNOW = new TileType((byte) 3, 3, 6803);
		final TileType tiledSnow = new TileType((byte) 4, 4, 6804);
		WATER = new TileType((byte) 5, 5, 6805);
		SAND = new TileType((byte) 6, 6, 6806);
		// SPACE reuses GRASS's points value 6800.
		SPACE = new TileType((byte) 7, 7, 6800);
		final TileType gkaaaah = new TileType((byte) 8, 8, 6808);
		ROCK = new TileType((byte) 11, 9, 6811);
		WOOD = new TileType((byte) 12, 10, Keys.woodText);
		LAVA = new TileType((byte) 13, 11, Keys.lavaText);
		final TileType n = new TileType((byte) 14, 12, Keys.nText);
		final TileType bar = new TileType((byte) 15, 13, 6813);
		// VALUES is indexed by ordinal, 0 to 13, not by code.
		VALUES = new TileType[]{GRASS, tiledGrass, tiledSand, SNOW, tiledSnow, WATER, SAND, SPACE, gkaaaah, ROCK, WOOD, LAVA, n, bar};
		// ENTRIES is a separate array, so changing one array's slots does not change the other.
		ENTRIES = VALUES.clone();
	}

	public TileType(final byte id, final int ordinal, final int v) {
		this.ordinal = ordinal;
		this.code = id;
		this.points = v;
	}

	public final int getPoints() {
		return this.points;
	}

}
