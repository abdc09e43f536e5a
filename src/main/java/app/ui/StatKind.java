package app.ui;

/**
 * A rated battle mode (ladder): its rating entries (ItemInstance, keyed in StatisticCache by level * 16
 * + index), the signup boxes of RenderContext3 and the mode list the server sends (SessionState3:
 * active, timestamp). Other files call it GameMode (LightingUpdateTask gets RenderContext3's statB as
 * one). The code names no mode, nor its wire code, minimum level, rule style or whether its rating
 * is kept per level: no constant is declared until those are known; the code is the ordinal.
 */
public enum StatKind {
    ;

    public static final StatKind[] ALL_VALUES = values();
    public static final IntMap BY_CODE = new IntMap();
    /** RewardDescriptor's name for BY_CODE (its "Mode", SessionState3's GameMode). */
    public static final IntMap BY_ID = BY_CODE;

    public final byte code = (byte) ordinal();
    public final int index = ordinal();
    /** The key of the mode's entries in GameClient.rateStatsB (signup box) and rateStatsA (level choice). */
    public final byte statId = code;
    public final byte statIndex = code;
    /** The mode's rule style: its script and its clauses (features). */
    public final TextStyle2 definition = TextStyle2.DEFAULT_STYLE;
    public final byte minLevel = 0;
    /** The mode's name text (RewardDescriptor): the code names no mode, so none is given. */
    public final int nameKey = -1;
    /** Whether ratings are kept per level; an unslotted mode keeps one rating. */
    public final boolean slotted = true;
    /** Whether a checked box opens the level choice. */
    public final boolean checkable = true;
    /** Set by the server's mode list. */
    public boolean active;
    public long timestamp;
    /** Whether signup is open now; follows active at each refresh. */
    public boolean available;

    static {
        for (StatKind kind : ALL_VALUES) {
            BY_CODE.put(kind.code, kind);
        }
    }

    /** Called after the server's mode list has changed a mode. */
    public static void refresh() {
        for (StatKind kind : ALL_VALUES) {
            kind.available = kind.active;
        }
    }

    public final byte getMinLevel() {
        return minLevel;
    }

    public final boolean isEnabled() {
        return available;
    }

    public final boolean isUsable() {
        return active;
    }

    public final int getKey() {
        return statId;
    }

    public final int getAltKey() {
        return statIndex;
    }
}
