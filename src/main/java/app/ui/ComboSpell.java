/*
 * Builds animation chains for the caster out of move, controller, scale, decal, fade and effect
 * actions, one chain per returnSelf override. Each override stores its chain in pendingSequence,
 * attaches it to the scene timeline, passes it to the scene as its pending chain and returns this.
 */
package app.ui;

public final class ComboSpell extends SkillEffect {

    public ComboSpell(Unit self) {
        super(self);
    }

    @Override
    public SkillEffect returnSelf1() {
        // The two move actions differ in their short argument (1459, 1420) and start value (0,
        // then 533.3333). The three controller actions on auto effect 181 differ only in their
        // third argument (0, 1, 2), and the last of them is passed to ChainFactory.of on its own,
        // together with 0.4F.
        Chain chain = ChainFactory.of(Chain.create().begin().then(buildPositionAction(1, 0.4F))
                .then(buildMoveAction((byte) 2, (short)1459, 1, 16, 0.0F, 0.9921875F, caster))
                .then(buildMoveAction((byte) 2, (short)1420, 2, 16, 533.3333F, 0.9921875F, caster))
                .with(spawnAutoEffect(181))
                .then(buildControllerAction(-1, 181, 0, 11, 8, 0.5F))
                .then(buildControllerAction(-1, 181, 1, 11, 8, 0.5F)),
                buildControllerAction(-1, 181, 2, 11, 8, 0.5F), 0.4F)
                .then(buildScaleAnimation(16, 2, 4, 0.0f, 0.064f, 0.30004883F, -0.30004883F))
                .then(buildDecalAlpha(16, 4)).then(buildDecalAlpha(14, 4))
                .end().end().end().begin()
                .then(buildFadeAction(0.4F, 0.0F)).end()
                .begin().end();
        // The local chain is stored before it is attached, so the pendingSequence handed to the
        // scene below is this same object.
        pendingSequence = chain;
        // This chain is attached to the scene timeline.
        chain.attach(scene.timeline);
        scene.setPendingChain(pendingSequence);
        return this;
    }

    @Override
    public SkillEffect returnSelf2() {
        // The result of ChainLinks.append is assigned straight to pendingSequence, so the attach
        // and the scene handoff below act on that final chain. In the second stage the move
        // actions with short argument 1454 start at 0, 200, 400 and 600, and their last argument
        // steps down from 0.9921875 to 0.546875, then 0.234375, then 0.15625.
        pendingSequence = ChainLinks.append(ChainMixer.mix(ChainFactory.of(CdFactory.createScaled(0.6F),
                buildScaleAnimation(14, 1, 0, 0.0f, 0.384f, 0.39990234F, 0.39990234F), 0.16F)
                .then(buildMoveAction((byte) 2, (short)1455, 1, 14, 0.0F, 0.9921875F, caster))
                .then(buildCenterEffect(1, 0, 16.0F, 800.0F))
                .then(buildCenterEffect(1, 1, 480.0F, 320.0F))
                .then(buildMoveAction((byte) 2, (short)1376, 1, 14, 833.3333F, 0.0F, caster))
                .then(buildMoveAction((byte) 2, (short)1466, 2, 16, 500.0F, 0.9921875F, caster))
                .then(buildDecalAlpha(14, 3))
                .with(spawnAutoEffect(456))
                .then(buildControllerAction(-1, 456, 0, 9, 8, 0.4F))
                .then(buildControllerAction(-1, 456, 2, 9, 8, 0.4F))
                .then(buildControllerAction(-1, 456, 3, 9, 8, 0.4F))
                .end().end().loop().speed(0.76F)
                .begin().end().end().loop().speed(0.76F).begin()
                .with(spawnAutoEffect(456)).then(buildPositionAction(1, 0.3F))
                .then(buildControllerCopy(456, 1, 9, 11, 0.5F, 192.0F))
                .then(buildMoveAction((byte) 2, (short)1454, 1, 16, 0.0F, 0.9921875F, caster))
                .then(buildMoveAction((byte) 2, (short)1454, 1, 16, 200.0F, 0.546875F, caster))
                .then(buildMoveAction((byte) 2, (short)1454, 1, 16, 400.0F, 0.234375F, caster))
                .then(buildMoveAction((byte) 2, (short)1454, 1, 16, 600.0F, 0.15625F, caster))
                .then(buildMoveAction((byte) 2, (short)1499, 1, 16, 700.0F, 0.9921875F, caster))
                .then(buildMoveAction((byte) 2, (short)1376, 1, 16, 1250.0F, 0.0F, caster))
                .then(buildCenterEffect(1, 0, 672.0F, 320.0F)),
                buildMoveAction((byte) 2, (short)1478, 2, 16, 916.6667F, 0.9921875F, caster), 0.96F)
                .then(buildDecalAlpha(16, 3))
                .with(spawnAutoEffect(180))
                .then(buildControllerAction(-1, 180, 0, 11, 8, 0.5F))
                .then(buildControllerAction(-1, 180, 1, 11, 8, 0.5F))
                .then(buildControllerAction(-1, 180, 2, 11, 8, 0.5F))
                .then(buildControllerAction(-1, 180, 3, 11, 8, 0.5F)),
                buildControllerAction(-1, 180, 4, 11, 8, 0.5F))
                .then(buildScaleAnimation(14, 1, 0, 0.0f, 0.384f, 1.0f, 1.0f))
                .then(buildFadeAction(0.4F, 0.0F))
                .then(buildRefreshAction(16, 0))
                .end().begin().end();
        // Attach and handoff both read the field, so they see the chain assigned just above.
        pendingSequence.attach(scene.timeline);
        scene.setPendingChain(pendingSequence);
        return this;
    }
}
