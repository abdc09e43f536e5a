package app.ui;

// claimed by data
/**
 * The game a cartridge code names, by its first three letters. GbaRom keys its per-revision
 * tables on it: the legacy game (Fire Red) is revision 0, Emerald revision 1, matching the
 * revision RomRegistry gives their entries.
 */
public enum RomVariant {
    FIRE_RED("BPR", true),
    EMERALD("BPE", false);

    public final String prefix;
    public final boolean legacy;

    RomVariant(String prefix, boolean legacy) {
        this.prefix = prefix;
        this.legacy = legacy;
    }

    /** The variant of a code, or null for a code of neither game; every version counts. */
    public static RomVariant of(byte version, String code) {
        for (RomVariant variant : values()) {
            if (code.startsWith(variant.prefix)) {
                return variant;
            }
        }
        return null;
    }
}
