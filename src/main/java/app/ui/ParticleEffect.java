/*
 * Builds a caster's effect as one chain, opened by a tint from 0 to 0.8125 and closed by a tint
 * from 0.8125 back to 0. In between run moves, a centered effect and controller actions, which all
 * reuse the 424 passed to spawnAutoEffect. The chain is then stored, attached to the timeline and
 * set as the scene's pending chain.
 */
package app.ui;

public final class ParticleEffect extends SkillEffect {

    public ParticleEffect(Unit caster) {
        super(caster);
    }

    @Override
    public final SkillEffect returnSelf1() {
        final Chain chain = ChainWrapper.wrap(Chains.join(ChainFactory.overlay(ChainPrefix.prefix(Chain.create().beginGroup(), this.applyTint(4, 0, 0.0f, 0.8125f, 0.075f))
                        .then(this.buildMoveAction((byte)2, (short)1820, 1, 14, 0.0f, 0.78125f, this.caster)).then(this.buildCenterEffect(1, 1, 320.0f, 320.0f))
                        .then(this.buildMoveAction((byte)2, (short)1700, 2, 14, 0.0f, 0.9921875f, this.caster))
                        .then(this.buildMoveAction((byte)2, (short)1700, 2, 14, 500.0f, 0.9921875f, this.caster))
                        .then(this.buildMoveAction((byte)2, (short)1700, 2, 14, 1000.0f, 0.625f, this.caster)).also(this.spawnAutoEffect(424))
                        .then(this.buildControllerAction(-1, 424, 0, 0, 0, 1.25f)), this.buildControllerAction(-1, 424, 2, 0, 0, 1.5f), 0.4f),
                this.buildControllerAction(-1, 424, 1, 0, 0, 1.5f)), this.applyTint(4, 0, 0.8125f, 0.0f, 0.075f));
        this.pendingSequence = chain;
        // pendingSequence is set first, so setPendingChain below receives this same attached
        // chain.
        chain.attachTo(scene.timeline);
        scene.setPendingChain(this.pendingSequence);
        return this;
    }
}
