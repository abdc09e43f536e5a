/*
 * Builds and starts a sequence for the caster: one group of four move actions, then the custom
 * effect named spawn_bats. The sequence is kept in pendingSequence and registered with
 * Pipeline3.track.
 */
package app.ui;

public final class BatSpawnStage extends SkillEffect {

    public BatSpawnStage(Unit caster) {
        super(caster);
    }

    @Override
    public final SkillEffect returnSelf1() {
        this.pendingSequence = Chain.create()
            .beginGroup()
                .add(this.buildMoveAction((byte)2, (short)1702, 2, 14, 0.0f, 0.75f, this.caster))
                .add(this.buildMoveAction((byte)2, (short)1680, 1, 14, 0.0f, 2.0f, this.caster))
                .add(this.buildMoveAction((byte)2, (short)1650, 1, 14, 1500.0f, 0.0f, this.caster))
                .add(this.buildMoveAction((byte)2, (short)1650, 2, 14, 1500.0f, 0.0f, this.caster))
                .then(this.makeCustomEffectNamed("spawn_bats"))
                .end();
        // Runs on the camera, unlike the stages that run on Pipeline3.defaultTarget.
        this.pendingSequence.runOn(this.getCamera());
        Pipeline3.track(this.pendingSequence);
        return this;
    }
}
