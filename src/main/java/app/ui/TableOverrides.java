package app.ui;

import java.util.HashMap;
import java.util.HashSet;

/**
 * The seasonal palette overrides of the GBA overworld sprites (AnimationSet, TileMapRegistry), keyed
 * by game revision, season (or variant), animation type and slot. The code doesn't give the table's
 * contents, so it holds none and every sprite keeps its base palette.
 */
public final class TableOverrides {
    /** Override palettes (16 colours, 0 keeps the base colour) by key. */
    public static final HashMap<Short, SlotArray> colorOverrides = new HashMap<>();
    /** The keys that have an alternate palette. */
    public static final HashSet<Short> altOverrides = new HashSet<>();
    /** Key remaps; TileMapRegistry reads it without using it. */
    public static final ShortMap overrides = new MappingTable();

    /** Revision, variant, animation type and slot packed into one key (2, 4, 6 and 4 bits). */
    public static short key(int revision, int variant, int animType, int slot) {
        return (short) ((revision & 3) << 14 | (variant & 15) << 10 | (animType & 63) << 4 | slot & 15);
    }

    /** The override key for a season, or the base (variant 0) key when the season has none. */
    public static short findColorOverride(int revision, int season, int animType, int slot) {
        short seasonal = key(revision, season, animType, slot);
        return colorOverrides.containsKey(seasonal) ? seasonal : key(revision, 0, animType, slot);
    }
}
