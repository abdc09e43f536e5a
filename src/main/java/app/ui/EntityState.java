/*
 * Holds final fields for an owner key, duration, kind, level and flag bits. isActive is true when
 * either bit of mask 9 is set, so flags 8 gives true and flags 6 gives false.
 */
package app.ui;

public final class EntityState {

    public final CacheKey2 owner;
    public final short duration;
    public final byte kind;
    public final byte level;
    public final short flags;

    public EntityState(CacheKey2 owner, short duration, byte kind, byte level, short flags) {
        this.owner = owner;
        this.duration = duration;
        this.kind = kind;
        this.level = level;
        this.flags = flags;
    }

    public final CacheKey2 getOwner() {
        return this.owner;
    }

    public final short getDuration() {
        return this.duration;
    }

    public final boolean isActive() {
        return (this.flags & 9) != 0;
    }
}
