package app.ui;

/**
 * Stand-in: the place-name tables that RewardDescriptor's type 6 reads (a GBA game's maps by group
 * and number for kinds 0 and 1, a DS cartridge's zones by group for kinds 2 to 4, as
 * SettingFlags.isSupported numbers the kinds). The map tables these read aren't in the program (no
 * reader for them), so find gives null, no group is held, and the place shows as "???".
 */
public final class ConstTable {
    public static final ConstTable INSTANCE = new ConstTable();

    /** The DS zone groups by kind; none is read. */
    public ConstGroup[] groups = new ConstGroup[0];

    /** The GBA kinds, whose places are named by map group and number. */
    public static boolean isIndexed(byte kind) {
        return kind == 0 || kind == 1;
    }

    /** The DS kinds, whose places are zones of a group. */
    public static boolean isGrouped(byte kind) {
        return kind >= 2 && kind <= 4;
    }

    /** The map of this group and number: none is read. */
    public ConstEntry find(byte group, short number) {
        return null;
    }
}
