package app.ui;

/**
 * The battle format (Battle.rules): how many units each side puts on the field. The battle-start
 * packet (LevelLoader2), saved battle states (BattleState) and routine records name it by its byte
 * code. Files name the two per-side counts differently: side 0 is primaryCount / enemyTurns /
 * limitSecondary, side 1 is secondaryCount / playerTurns / limitPrimary. The code gives no wire
 * values; the code is the ordinal. BattleScreen2 gives the other side's panel a higher detail tier
 * for ordinals 6 (three units) and 9 (five units).
 */
public enum ActorType {
    NONE(1, 1),
    WILD(1, 1),
    PVP(1, 1),
    SAFARI(1, 1),
    CATCH(1, 1),
    UNBOUNDED(2, 2),
    TRIPLES(3, 3),
    SELECTING(3, 3),
    HIDDEN(1, 1),
    PLAYER(1, 5),
    OBSERVER(1, 1),
    SPECTATOR(1, 1),
    STANDARD(1, 1),
    SPECIAL(1, 1),
    LOCAL(1, 1),
    DISABLED(1, 1),
    UNIT(1, 1),
    EMPTY(1, 1),
    STAGE(1, 1),
    ANIMATED(1, 1),
    DEFAULT(1, 1),
    ALTERNATE(1, 1),
    VARIANT(1, 1),
    EXTENDED(1, 1);

    public static final ActorType[] VALUES = values();

    public final byte id = (byte) ordinal();
    public final byte code = (byte) ordinal();
    public final byte primaryCount;
    public final byte secondaryCount;
    public final byte enemyTurns;
    public final byte playerTurns;
    public final byte limitSecondary;
    public final byte limitPrimary;
    /** The format's name in the text table (TextStyle2.getDisplayName); the code gives no ids: -1 shows the id placeholder. */
    public final int textId = -1;
    /** The field's slot grid where a format lays its slots out apart from the side counts (BattleScreen2's reach check); no format in the code gives one, so it is null and the side counts apply. */
    public final byte[] slotLayout = null;

    ActorType(int side0, int side1) {
        this.primaryCount = this.enemyTurns = this.limitSecondary = (byte) side0;
        this.secondaryCount = this.playerTurns = this.limitPrimary = (byte) side1;
    }

    /** ItemInfoDialog's name of textId. */
    public final int getNameId() {
        return this.textId;
    }

    /** Units that the given side puts on the field; the neutral side -128 counts as side 0. */
    public final byte slotCount(byte side) {
        return side > 0 ? secondaryCount : primaryCount;
    }

    /** Whether the format has a field slot at this index on a side (BattleScreen2 highlights no target outside). */
    public final boolean hasSlot(byte slot) {
        return slot >= 0 && slot < Math.max(primaryCount, secondaryCount);
    }

    public static ActorType fromCode(byte code) {
        return code >= 0 && code < VALUES.length ? VALUES[code] : Lookups.require(null, ActorType.class, code);
    }

    public static ActorType fromId(byte id) {
        return fromCode(id);
    }
}
