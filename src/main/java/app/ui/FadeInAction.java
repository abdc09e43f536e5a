/*
 * Builds the effect's camera sequence: a chain holding one move action followed by a
 * "spawn_hitodama" effect, stored as pendingSequence and attached to the camera.
 */
package app.ui;

public final class FadeInAction extends SkillEffect {
    public FadeInAction(final Unit caster) {
        super(caster);
    }

    @Override
    public final SkillEffect returnSelf1() {
        final Chain chain = Chain.create().begin().addAction(this.buildMoveAction((byte)2, (short)2000, 1, 14, 700.0f, 0.859375f, this.caster)).addEffect(this.makeCustomEffectNamed("spawn_hitodama")).end();
        this.pendingSequence = chain;
        chain.attachTo(this.getCamera());
        return this;
    }
}
