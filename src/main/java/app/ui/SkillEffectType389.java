/*
 * Builds a chain for the caster with a position group, then a group of three moves, spawned effect
 * 564 with its controllers and a refresh to 1. A scale animation is joined to it, and a refresh
 * reset and a fade close it. An empty group follows, and the chain is attached to the scene
 * timeline and set as pending.
 */
package app.ui;

public final class SkillEffectType389 extends SkillEffect {

    public SkillEffectType389(Unit caster) {
        super(caster);
    }

    @Override
    public final SkillEffect returnSelf1() {
        // This scale animation gets -0.19995117 and then 0.19995117 as its last two arguments, the
        // reverse of the others in the document, and 0.048f as its fourth. The third controller
        // action for 564 is passed to ChainFactory.overlay with 0.4f.
        final Chain chain = Chains.join(ChainFactory.overlay(Chain.create().beginGroup().then(this.buildPositionAction(1, 0.4f)).endGroup().beginGroup()
                        .then(this.buildMoveAction((byte)2, (short)1535, 1, 16, 0.0f, 0.859375f, this.caster))
                        .then(this.buildMoveAction((byte)2, (short)1415, 2, 16, 333.33334f, 0.9375f, this.caster))
                        .then(this.buildMoveAction((byte)2, (short)1420, 1, 16, 500.0f, 0.859375f, this.caster)).also(this.spawnAutoEffect(564))
                        .then(this.buildControllerAction(-1, 564, 0, 11, 8, 0.5f)).then(this.buildControllerAction(-1, 564, 1, 11, 8, 0.5f)),
                        this.buildControllerAction(-1, 564, 2, 11, 8, 0.5f), 0.4f).then(this.buildRefreshAction(16, 1)),
                this.buildScaleAnimation(16, 2, 1, 0.016f, 0.048f, -0.19995117f, 0.19995117f)).then(this.buildRefreshAction(16, 0))
                .then(this.buildFadeAction(0.4f, 0.0f)).endGroup().beginGroup().endGroup();
        this.pendingSequence = chain;
        chain.attachTo(scene.timeline);
        scene.setPendingChain(this.pendingSequence);
        return this;
    }
}
