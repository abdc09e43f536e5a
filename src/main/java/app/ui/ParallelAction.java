/*
 * Skill effect whose returnSelf1 builds an animation chain for the caster, sets the effect's
 * camera on it and hands it to the scene as the pending chain.
 */
package app.ui;

public final class ParallelAction extends SkillEffect {

    public ParallelAction(Unit unit) {
        super(unit);
    }

    @Override
    public SkillEffect returnSelf1() {
        // The two move actions differ only in their third argument (1 then 2) and their fifth (0
        // then 750). A custom effect named spawn_pumpkids_treat is attached with with.
        this.pendingSequence =
            Chain.createSequence().beginParallel()
                .then(buildMoveAction((byte) 2, (short) 1920, 1, 14, 0.0f, 0.25f, this.caster))
                .then(buildMoveAction((byte) 2, (short) 1920, 2, 14, 750.0f, 0.25f, this.caster))
                .with(makeCustomEffectNamed("spawn_pumpkids_treat"))
                .build();
        this.pendingSequence.setCamera(getCamera());
        this.scene.setPendingChain(this.pendingSequence);
        return this;
    }
}
