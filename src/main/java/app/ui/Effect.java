package app.ui;

/**
 * One decoded battle instruction. Flag bit 0 carries a key that replaces the target and bit 1 a key
 * that replaces the attacker when the screen applies the effect.
 */
public abstract class Effect {
    public byte flags;
    public CacheKey2 targetId = CacheKey2.ZERO;
    public CacheKey2 attackerId = CacheKey2.ZERO;

    /** The instruction's type code. */
    public abstract byte priority();

    public boolean isActive() {
        return true;
    }

    public final boolean hasFlag(byte flag) {
        return (this.flags & flag) != 0;
    }
}
