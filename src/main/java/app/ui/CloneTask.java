package app.ui;

/** Clones a unit template and hands the clone to a target entity's pathing. */
public final class CloneTask extends ScheduledTask {
    /** The template unit to copy. */
    public final EntityData template;
    /** Value written to the clone's tint. */
    public final byte priority;
    /** The entity whose pathing receives the clone. */
    public final Entity2 target;

    public CloneTask(final EntityData template, final byte priority, final Entity2 target) {
        super();
        this.template = template;
        this.priority = priority;
        this.target = target;
    }

    @Override
    public final void run() {
        // Works on a copy so the template keeps its own tint.
        final EntityData clone;

        clone = this.template.clone();
        clone.facing = this.priority;
        // The zero byte is passed unchanged as the second argument to enqueueState.
        this.target.pathing.enqueueState(clone, (byte) 0);
    }
}
