package app.ui;

/**
 * Battle instruction -22 (0xEA), the base TargetSwapAbility extends: a unit's key and a text
 * argument (StreamDecoder reads the string first, then the key). The code doesn't give this class;
 * the field names are the ones TargetSwapAbility reads.
 */
public abstract class AbilityBase extends Effect {
    /** The key of the unit whose action is looked up. */
    public final CacheKey2 MoveTable;
    /** The text passed as the message's first argument. */
    public final String BossShieldSkill;

    public AbilityBase(CacheKey2 key, String animSeq) {
        this.MoveTable = key;
        this.BossShieldSkill = animSeq;
    }

    @Override
    public final byte priority() {
        return (byte) -22;
    }
}
