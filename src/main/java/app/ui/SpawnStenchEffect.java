/*
 * Builds a one-group chain with a move action and the custom effect "spawn_pungent_stench", binds
 * it to the camera instead of the scene timeline, and sets it as the scene's pending chain.
 */
package app.ui;

public final class SpawnStenchEffect extends SkillEffect {
    public SpawnStenchEffect(Unit owner) {
        super(owner);
    }

    @Override
    public final SkillEffect returnSelf1() {
        (this.pendingSequence = Chain.create()
                .beginGroup()
                .add(this.buildMoveAction((byte) 2, (short) 1875, 1, 14, 250.0F, 0.75F, this.caster))
                .addEffect(this.makeCustomEffectNamed("spawn_pungent_stench"))
                .endGroup())
                .bindTo(this.getCamera());
        this.scene.setPendingChain(this.pendingSequence);
        return this;
    }
}
