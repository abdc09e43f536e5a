/*
 * A fixed set of seven activity rules, each pairing an index with a schedule group and deciding
 * whether its activity is currently available. `isAvailable` first needs game version info and an
 * active entry for its group in the tracker. It then picks one check through a lookup table. The
 * checks read skill values from the version info, the polled task's category, or the current map's
 * stats.
 */
package app.ui;

public final class ActivityRule {
    public static final ActivityRule DEFAULT = new ActivityRule(0, Schedule.GENERAL);
    public static final ActivityRule FIRST = new ActivityRule(1, Schedule.INVENTORY);
    public static final ActivityRule SECOND = new ActivityRule(2, Schedule.INVENTORY);
    public static final ActivityRule THIRD = new ActivityRule(3, Schedule.INVENTORY);
    public static final ActivityRule FOURTH = new ActivityRule(4, Schedule.PROGRESS);
    public static final ActivityRule FIFTH = new ActivityRule(5, Schedule.GENERAL);
    public static final ActivityRule SIXTH = new ActivityRule(6, Schedule.PROGRESS);
    /**
     * Ordered by index, so VALUES[i].index equals i for i from 0 to 6.
     */
    public static final ActivityRule[] VALUES = {DEFAULT, FIRST, SECOND, THIRD, FOURTH, FIFTH, SIXTH};
    /**
     * A separate copy of VALUES.
     */
    public static final ActivityRule[] all_values = ((ActivityRule[]) VALUES.clone());
    public final Schedule group;
    public final int index;

    public ActivityRule(int id, Schedule gate) {
        this.index = id;
        this.group = gate;
    }

    /**
     * Returns false without version info or while its group's tracker entry is inactive; otherwise
     * one case decides.
     */
    public final boolean isAvailable() {
        if (GameGlobals.versionInfo == null) {
            return false;
        }
        Schedule gate = this.group;
        // A null group skips this gate, but every predefined rule has a non-null group.
        if (gate != null && !Tracker.INSTANCE.pending.get(gate).isActive()) {
            return false;
        }
        // Polled once up front because cases 4 and 7 both test it.
        ItemDef definition = GameGlobals.versionInfo.pollTask();
        // case labels come from a lookup table indexed by the rule, not from the index itself
        switch (ScanTypeMap.ordinalMap[this.index]) {
            case 1: {
                CodeValidator validator = GameGlobals.versionInfo.skillStore;
                // Stored value 1044 is read only after its code is validated; any positive count
                // passes.
                CodeValidator.validateCode((short) 1044);
                return validator.buffer.getValue((short) 1044) > 0;
            }
            case 2: {
                CodeValidator validator = GameGlobals.versionInfo.skillStore;
                CodeValidator.validateCode((short) 1010);
                short count = validator.buffer.getValue((short) 1010);
                // The count must lie in 1..30; for example 30 passes, while 0 and 31 fail.
                return count > 0 && count <= 30;
            }
            case 3:
            case 5:
                return true;
            case 4:
                // This case and case 7 are exact opposites: a task of category 3 fails here and
                // passes there.
                return definition == null || definition.category != 3;
            case 6: {
                EntityManager2 world = GameGlobals.gameWorld;
                if (world == null) {
                    return false;
                }
                // No game world means unavailable; otherwise the current map level must report a
                // positive count.
                return MapStats.count(world.mapLevel) > 0;
            }
            case 7:
                return definition != null && definition.category == 3;
            default:
                // Reached only if the lookup table yields a label outside 1..7.
                throw new IllegalStateException();
        }
    }
}
