/*
 * Defines five fixed tiers with byte codes 0 to 4 and puts each one into a shared map keyed by its
 * code, so a code can be turned back into its tier.
 */
package app.ui;

public final class ColorTier {
    public static final ColorTier LOW = new ColorTier((byte) 0);
    public static final ColorTier MEDIUM = new ColorTier((byte) 1);
    public static final ColorTier HIGH = new ColorTier((byte) 2);
    public static final ColorTier ULTRA = new ColorTier((byte) 3);
    public static final ColorTier MAX = new ColorTier((byte) 4);

    public static final IntMap tierMap;

    static {
        tierMap = new IntMap();
        for (ColorTier tier : new ColorTier[] {LOW, MEDIUM, HIGH, ULTRA, MAX}) {
            tierMap.put(tier.code, tier);
        }
    }

    public final byte code;

    /**
     * The int is narrowed to a byte, so values outside -128..127 wrap; a tier built here is not
     * added to the map.
     */
    public ColorTier(int code) {
        this.code = (byte) code;
    }
}
