package app.ui;

/**
 * Extension of {@link PulseEffect} that holds a reference to a second
 * {@link Unit} and hands it to the stage holder on teardown.
 */
public final class TargetedRoom extends PulseEffect {
    /** The unit linked to this effect. */
    public final Unit linkedTarget;

    /**
     * The linked unit is kept unchanged for the whole life of the effect.
     */
    public TargetedRoom(Unit caster, Unit linked) {
        super(caster);
        this.linkedTarget = linked;
    }

    /** Chains the base teardown then releases the linked target on the stage holder. */
    @Override public final void finishEffects() {
        // Runs the base teardown first; the linked tile is released only when a stage holder
        // exists.
        super.finishEffects();
        Battle sh = GameGlobals.stageHolder;
        if (sh != null) sh.releaseTile(linkedTarget);
    }
}
