package app.ui;

/**
 * The code doesn't give this class's own behaviour: an on-map entity's status as its readers use it
 * (Entity2.status). Nothing in the code sets these values, so they keep their plainest ones.
 */
public final class EntityStatus {
    /** The entity's presence, or null while none is set (AbstractWorldRenderer). */
    public EntityMode mode;
    /** When mode last changed (Clock.now). */
    public long changedAt;
    /** Whether the entity's skill effects start late (SkillAction). */
    public boolean delayed;
    /** Whether the entity is always drawn, whatever the visible-player limit (AbstractWorldRenderer). */
    public boolean pinned;
}
