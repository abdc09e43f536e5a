/*
 * Builds a fixed skill-effect chain for the caster. A first group holds two move actions and a
 * center effect, then a 0.6 pause. A second group holds two more move actions, spawned effect 426
 * with two controller actions merged by ChainFactory.combine over 0.4, and scale and move
 * animations. Last come a group with a 0.6 pause and an empty group.
 */
package app.ui;

public final class ComplexEffectBuilder extends SkillEffect {
    public ComplexEffectBuilder(Unit unit) {
        super(unit);
    }

    @Override
    public final SkillEffect returnSelf1() {
        Chain seq = ChainFactory.combine(Chain.create().begin()
                .add(buildMoveAction((byte) 2, (short) 1493, 1, 14, 0.0f, 0.625f, caster))
                .add(buildMoveAction((byte) 2, (short) 1376, 1, 14, 2166.6667f, 0.0f, caster))
                .add(buildCenterEffect(1, 1, 1600.0f, 480.0f)).pause(0.6f).end().begin()
                .add(buildMoveAction((byte) 2, (short) 1502, 2, 16, 500.0f, 0.9375f, caster))
                .add(buildMoveAction((byte) 2, (short) 1502, 2, 16, 750.0f, 0.9375f, caster))
                .follow(spawnAutoEffect(426))
                .add(buildControllerAction(-1, 426, 0, 11, 8, 0.4f)),
                buildControllerAction(-1, 426, 1, 11, 8, 0.4f), 0.4f)
                .add(buildScaleAnimation(16, 2, 2, 0.016f, 0.064f, -0.19995117f, 0.19995117f))
                .add(buildMoveAnimation(16, 2, 2, 0.016f, 0.064f, 0.0f, 0.5f)).end().end().end().begin().pause(0.6f)
                .end().begin().end();
        this.pendingSequence = seq;

        // The chain is bound to the scene's timeline before it is set as the scene's pending
        // chain, and the method returns this.
        this.pendingSequence.bind(this.scene.timeline);
        this.scene.setPendingChain(this.pendingSequence);
        return this;
    }

}
