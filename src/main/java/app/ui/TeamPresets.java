package app.ui;

import java.util.Arrays;
import java.util.HashMap;

/**
 * The player's saved teams (GameClient.registry): KeyRecord stores each under its index (a later
 * one with the same index replaces it), LabelMonsterPanel offers them as choices. The code names
 * no holder for them: a map by index.
 */
public final class TeamPresets {
    public final HashMap levels = new HashMap();

    /** The team saved under the index; one not saved yet has no name and no members (ItemInfoDialog). */
    public final LevelInfo getLevel(byte index) {
        LevelInfo team;
        synchronized (this.levels) {
            team = (LevelInfo) this.levels.get(index);
        }
        if (team == null) {
            CacheKey2[] members = new CacheKey2[6];
            Arrays.fill(members, CacheKey2.ZERO);
            team = new LevelInfo(index, "", members);
        }
        return team;
    }

    /** The saved teams in index order. */
    public final LevelInfo[] getChoices() {
        synchronized (this.levels) {
            return (LevelInfo[]) this.levels.values().stream()
                    .sorted((a, b) -> Byte.compare(((LevelInfo) a).levelIndex, ((LevelInfo) b).levelIndex))
                    .toArray(LevelInfo[]::new);
        }
    }
}
