/*
 * Defines a fixed palette of 48 colour entries keyed by a byte id, built once when the class
 * initialises. Each entry takes a Color2 passed through tint with a per-entry amount and also
 * stores a libGDX Color made from the tinted channels. Static initialisers run top to bottom:
 * EMPTY first, then baseColors, the palettes copy, the animationFrames sequence drawn from
 * baseColors, and finally byId filled from palettes. fromId resolves ids through byId and falls
 * back to EMPTY, and getDisplayName looks up a text entry derived from the id.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;

public final class ColorVariant {

    /**
     * Id 0 entry; fromId also returns it for any id missing from byId.
     */
    public static final ColorVariant EMPTY = new ColorVariant((byte) 0, new Color2(0, 0, 0, 255), 0);

    /**
     * Array index equals id, 0 to 47, so baseColors[n] is the entry with id n.
     */
    public static final ColorVariant[] baseColors = new ColorVariant[]{
        EMPTY,
        new ColorVariant((byte) 1, new Color2(32, 32, 42, 255), 30),
        new ColorVariant((byte) 2, new Color2(162, 190, 180, 255), 160),
        new ColorVariant((byte) 3, new Color2(32, 32, 42, 255), 74),
        new ColorVariant((byte) 4, new Color2(32, 32, 52, 255), 110),
        new ColorVariant((byte) 5, new Color2(32, 32, 42, 255), 180),
        new ColorVariant((byte) 6, new Color2(100, 170, 254, 255), 188),
        new ColorVariant((byte) 7, new Color2(92, 152, 204, 255), 196),
        new ColorVariant((byte) 8, new Color2(44, 80, 194, 255), 162),
        new ColorVariant((byte) 9, new Color2(2, 180, 208, 255), 108),
        new ColorVariant((byte) 10, new Color2(40, 190, 200, 255), 160),
        new ColorVariant((byte) 11, new Color2(48, 172, 166, 255), 172),
        new ColorVariant((byte) 12, new Color2(50, 232, 134, 255), 146),
        new ColorVariant((byte) 13, new Color2(62, 200, 118, 255), 180),
        new ColorVariant((byte) 14, new Color2(30, 162, 108, 255), 180),
        new ColorVariant((byte) 15, new Color2(76, 240, 46, 255), 138),
        new ColorVariant((byte) 16, new Color2(86, 212, 52, 255), 174),
        new ColorVariant((byte) 17, new Color2(20, 172, 42, 255), 180),
        new ColorVariant((byte) 18, new Color2(146, 212, 46, 255), 152),
        new ColorVariant((byte) 19, new Color2(126, 196, 56, 255), 180),
        new ColorVariant((byte) 20, new Color2(92, 152, 34, 255), 188),
        new ColorVariant((byte) 21, new Color2(194, 220, 76, 255), 188),
        new ColorVariant((byte) 22, new Color2(180, 214, 74, 255), 220),
        new ColorVariant((byte) 23, new Color2(184, 200, 56, 255), 222),
        new ColorVariant((byte) 24, new Color2(254, 190, 24, 255), 150),
        new ColorVariant((byte) 25, new Color2(254, 186, 0, 255), 164),
        new ColorVariant((byte) 26, new Color2(254, 150, 4, 255), 160),
        new ColorVariant((byte) 27, new Color2(250, 110, 4, 255), 160),
        new ColorVariant((byte) 28, new Color2(254, 114, 0, 255), 180),
        new ColorVariant((byte) 29, new Color2(242, 72, 10, 255), 182),
        new ColorVariant((byte) 30, new Color2(186, 124, 4, 255), 124),
        new ColorVariant((byte) 31, new Color2(164, 102, 14, 255), 180),
        new ColorVariant((byte) 32, new Color2(154, 74, 28, 255), 210),
        new ColorVariant((byte) 33, new Color2(254, 48, 4, 255), 160),
        new ColorVariant((byte) 34, new Color2(254, 48, 20, 255), 190),
        new ColorVariant((byte) 35, new Color2(254, 54, 56, 255), 214),
        new ColorVariant((byte) 36, new Color2(254, 8, 38, 255), 94),
        new ColorVariant((byte) 37, new Color2(250, 124, 144, 255), 210),
        new ColorVariant((byte) 38, new Color2(248, 60, 106, 255), 172),
        new ColorVariant((byte) 39, new Color2(254, 76, 146, 255), 126),
        new ColorVariant((byte) 40, new Color2(250, 60, 136, 255), 146),
        new ColorVariant((byte) 41, new Color2(218, 34, 134, 255), 134),
        new ColorVariant((byte) 42, new Color2(210, 4, 238, 255), 86),
        new ColorVariant((byte) 43, new Color2(160, 80, 220, 255), 170),
        new ColorVariant((byte) 44, new Color2(158, 40, 174, 255), 160),
        new ColorVariant((byte) 45, new Color2(86, 4, 222, 255), 82),
        new ColorVariant((byte) 46, new Color2(84, 32, 196, 255), 110),
        new ColorVariant((byte) 47, new Color2(54, 4, 200, 255), 116)
    };

    /**
     * clone copies the array but not its elements, so palettes holds the same ColorVariant objects
     * as baseColors while the array itself can be reordered independently.
     */
    public static final ColorVariant[] palettes = baseColors.clone();

    /** The colours AvatarCustomizePanel offers, one button each: the palette. */
    public static final ColorVariant[] VALUES = palettes;

    /**
     * 80 entries: EMPTY, then ids 1 to 5 and back down to 1, then fourteen groups each ramping
     * through three consecutive ids and back, such as 6, 7, 8, 7, 6, ending with 45, 46, 47, 46,
     * 45.
     */
    public static final ColorVariant[] animationFrames = new ColorVariant[]{
        EMPTY,
        baseColors[1],
        baseColors[2], baseColors[3], baseColors[4], baseColors[5],
        baseColors[4], baseColors[3], baseColors[2], baseColors[1],
        baseColors[6],
        baseColors[7],
        baseColors[8],
        baseColors[7],
        baseColors[6],
        baseColors[9],
        baseColors[10],
        baseColors[11],
        baseColors[10],
        baseColors[9],
        baseColors[12],
        baseColors[13],
        baseColors[14],
        baseColors[13],
        baseColors[12],
        baseColors[15],
        baseColors[16],
        baseColors[17],
        baseColors[16],
        baseColors[15],
        baseColors[18],
        baseColors[19],
        baseColors[20],
        baseColors[19],
        baseColors[18],
        baseColors[21],
        baseColors[22],
        baseColors[23],
        baseColors[22],
        baseColors[21],
        baseColors[24],
        baseColors[25],
        baseColors[26],
        baseColors[25],
        baseColors[24],
        baseColors[27],
        baseColors[28],
        baseColors[29],
        baseColors[28],
        baseColors[27],
        baseColors[30],
        baseColors[31],
        baseColors[32],
        baseColors[31],
        baseColors[30],
        baseColors[33],
        baseColors[34],
        baseColors[35],
        baseColors[34],
        baseColors[33],
        baseColors[36],
        baseColors[37],
        baseColors[38],
        baseColors[37],
        baseColors[36],
        baseColors[39],
        baseColors[40],
        baseColors[41],
        baseColors[40],
        baseColors[39],
        baseColors[42],
        baseColors[43],
        baseColors[44],
        baseColors[43],
        baseColors[42],
        baseColors[45],
        baseColors[46],
        baseColors[47],
        baseColors[46],
        baseColors[45]
    };

    /**
     * Declared before the static block below, so it is already constructed when the block fills
     * it.
     */
    public static final IntMap byId = new IntMap();

    static {
        // Ids 0 to 47 are distinct, so each put adds a new key.
        for (ColorVariant v : palettes) {
            byId.put(v.id, v);
        }
    }

    public final byte id;
    /** DispatchTask2's name for id. */
    public final byte code;
    public final Color2 rgba;
    public final Color scratchColor = new Color();
    public final Color color;

    /**
     * The int id is narrowed to a byte; all ids passed here are 0 to 47, so no value wraps.
     */
    public ColorVariant(final int id, final Color2 baseColor, final int alpha) {
        this.id = (byte) id;
        this.code = this.id;
        this.rgba = baseColor.tint(alpha);
        // Only the red, green and blue of the tinted colour are used, each scaled by 1/255 so 255
        // becomes 1.0; alpha is fixed at 1, so whatever tint does to alpha never reaches color.
        this.color = new Color(
                this.rgba.getRed() / 255f,
                this.rgba.getGreen() / 255f,
                this.rgba.getBlue() / 255f,
                1f);
    }

    public static ColorVariant fromId(final byte id) {
        // The byte id is widened to an int key; for example id 48 or -1 is absent and yields
        // EMPTY.
        return byId.containsKey(id) ? (ColorVariant) byId.get(id) : EMPTY;
    }

    public final Color2 getRgba() {
        return this.rgba;
    }

    /** AvatarCustomizePanel's name of getRgba. */
    public final Color2 getColor() {
        return this.rgba;
    }

    public final String getDisplayName() {
        // Example: id 5 looks up text id 32005 and falls back to "PAL_5" when Text.names lacks it.
        final int paletteNameId = this.id + 32000;
        return Text.names.contains(paletteNameId) ? Text.nameOf(paletteNameId) : "PAL_" + this.id;
    }
}
