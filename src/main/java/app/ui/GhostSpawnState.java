package app.ui;

/**
 * State that plays two move actions (ids 1520 and 1521) followed by the
 * "spawn_ghost" effect.
 */
public final class GhostSpawnState extends SkillEffect
{
    /**
     * Creates a GhostSpawnState for the given unit.
     *
     * @param caster the unit spawning ghosts
     */
    public GhostSpawnState(Unit caster)
    {
        super(caster);
    }

    /**
     * Enters the state: builds the Chain, sets its camera and registers it.
     *
     * @return this state
     */
    @Override
    public final SkillEffect returnSelf1()
    {
        // The second move starts after 750 time units, and the effect runs only after both moves.
        this.pendingSequence = Chain.create()
                .begin()
                .then(buildMoveAction((byte) 2, (short) 0x5F0, 1, 0xE, 0.0f, 1.0f, this.caster))
                .then(buildMoveAction((byte) 2, (short) 0x5F1, 1, 0xE, 750.0f, 1.0f, this.caster))
                .add(makeCustomEffectNamed("spawn_ghost"))
                .build();

        // The camera must be set before registration so the scene plays the sequence with it.
        this.pendingSequence.setCamera(this.getCamera());
        this.scene.setPendingChain(this.pendingSequence);

        return this;
    }
}
