/*
 * Defines a fixed table of tile kinds. Each kind has an id, a base index, two sprite ids and a
 * flag, set once in the constructor. The constructor writes each sprite id and the flag into two
 * fields, so spriteId always equals mapSpriteId, frameId always equals terrainSpriteId, and
 * flipped always equals hasVariants. VALUES gathers the nineteen named kinds and eight unnamed
 * ones in increasing id order.
 */
package app.ui;

public final class TileKind {
    public static final TileKind WALL = new TileKind(1, 0, 34, 35, false);
    /**
     * Only this kind and the unnamed id-2 kind pass true for the flag.
     */
    public static final TileKind FLOOR = new TileKind(4, 1, 46, 50, true);
    public static final TileKind DOOR = new TileKind(5, 6, 54, 55, false);
    public static final TileKind STAIRS = new TileKind(6, 7, 56, 57, false);
    public static final TileKind WATER = new TileKind(7, 8, 58, 59, false);
    public static final TileKind LAVA = new TileKind(8, 13, 60, 61, false);
    public static final TileKind ICE = new TileKind(9, 14, 62, 63, false);
    public static final TileKind GRASS = new TileKind(10, 4, 64, 65, false);
    public static final TileKind SAND = new TileKind(11, 17, 66, 67, false);
    public static final TileKind ROAD = new TileKind(13, 22, 72, 73, false);
    public static final TileKind BRIDGE = new TileKind(100, 23, 82, 35, false);
    public static final TileKind TREE = new TileKind(101, 33, 76, 77, false);
    public static final TileKind ROCK = new TileKind(102, 12, 60, 35, false);
    public static final TileKind CHEST = new TileKind(103, 22, 70, 35, false);
    public static final TileKind STATUE = new TileKind(104, 23, 78, 79, false);
    public static final TileKind TORCH = new TileKind(105, 19, 72, 73, false);
    public static final TileKind PILLAR = new TileKind(106, 33, 80, 35, false);
    public static final TileKind VINE = new TileKind(107, 2, 58, 45, false);
    public static final TileKind FENCE = new TileKind(108, 3, 74, 35, false);
    /**
     * For ids 1 to 18, a kind sits at index id − 1. From BRIDGE on the ids jump to 100 to 108 at
     * indices 18 to 26, so ids above 18 cannot be used directly as indices.
     */
    public static final TileKind[] VALUES = {WALL, new TileKind(2, 1, 36, 40, true), new TileKind(3, 5, 44, 45, false), FLOOR, DOOR, STAIRS, WATER, LAVA, ICE, GRASS, SAND, new TileKind(12, 21, 70, 71, false), ROAD, new TileKind(14, 23, 74, 75, false), new TileKind(15, 24, 76, 77, false), new TileKind(16, 25, 78, 79, false), new TileKind(17, 27, 82, 83, false), new TileKind(18, 27, 78, 79, false), BRIDGE, TREE, ROCK, CHEST, STATUE, TORCH, PILLAR, VINE, FENCE};
    public final int id;
    public final int baseIndex;
    public final int spriteId;
    public final int frameId;
    public final boolean flipped;
    /**
     * BattleScene's names: the backdrop model entry (spriteId), its animation data entry (frameId),
     * and whether both shift by the current TileVariant (flipped).
     */
    public final int mapSpriteId, terrainSpriteId;
    public final boolean hasVariants;

    /**
     * Arguments come in the order id, base index, sprite id, frame id, flag. Each of the last
     * three is copied into two fields.
     */
    public TileKind(int i, int i2, int i3, int i4, boolean z) {
        this.id = i;
        this.baseIndex = i2;
        this.spriteId = i3;
        this.frameId = i4;
        this.flipped = z;
        this.mapSpriteId = i3;
        this.terrainSpriteId = i4;
        this.hasVariants = z;
    }
}
