/*
 * Assembles and submits the timed action chain for one skill effect when returnSelf1 is called.
 * The first groups tint in with white tint 28 at scale 0.6, then tint back out while setting flag
 * 2 and clearing flags 0 and 1. The main group delays, then runs three caster moves, two centre
 * effects, and auto effect 416 with controller actions for its indices 0 to 3. Two decal fades in
 * one fixed colour follow, and a last group at scale 0.6 sets flags 0 and 1 again and runs a final
 * tint.
 */
package app.ui;

public final class EffectChainTen extends SkillEffect {
    /**
     * Only hands the unit to SkillEffect; nothing is built until returnSelf1 runs.
     */
    public EffectChainTen(Unit unit) {
        super(unit);
    }

    // Builds this effect's action chain and submits it to the scene.
    @Override
    public final SkillEffect returnSelf1() {
        (this.pendingSequence = ChainFactory.create(
                Chain.create()
                        .group()
                        .then(this.applyTint(4, 0, 0F, 0.75F, 0.025F))
                        .with(this.makeWhiteTintAction(28))

                        .scale(0.6F)

                        .end()
                        .group()
                        .then(this.applyTint(3, 0, 0.75F, 0F, 0.1F))
                        .with(this.makeFlagAction(2, true))
                        .with(this.makeFlagAction(0, false))
                        .with(this.makeFlagAction(1, false))
                        .end()
                        .group()
                            .then(this.buildDelayAction(1, 60, 0, 1.92F))

                            .then(this.buildMoveAction((byte) 2, (short) 1819, 1,
                                    16, 0F, 0.9375F, this.caster))
                            .then(this.buildMoveAction((byte) 2, (short) 1497, 2,
                                    16, 0F, 0.9921875F, this.caster))
                            .then(this.buildMoveAction((byte) 2, (short) 1376, 2,
                                    16, 2000F, 0.9921875F, this.caster))

                            .then(this.buildCenterEffect(2, 0, 0F, 1600F))
                            .then(this.buildCenterEffect(2, 1, 1280F, 640F))

                            .with(this.spawnAutoEffect(416))
                            .then(this.buildControllerAction(-1, 416, 0, 11, 8, 0.5F))
                            .then(this.buildControllerAction(-1, 416, 1, 11, 8, 0.5F))
                            .then(this.buildControllerAction(-1, 416, 2, 11, 8, 0.5F))
                            .then(this.buildControllerAction(-1, 416, 3, 11, 8, 0.5F))
                            , this.buildDecalFade(16, 0.75F, 0F, 0.75F, BinaryDecoding.rgb555ToColor(20810)), 0.4F)
                        .then(this.buildDecalFade(16, 0.75F, 0.75F, 0F, BinaryDecoding.rgb555ToColor(20810)))
                        .then(this.applyTint(3, 0, 0F, 0.75F, 0.075F))
                        .end()
                        .end()
                        .end()

                        .group()
                        .scale(0.6F)
                        .with(this.makeFlagAction(0, true))
                        .with(this.makeFlagAction(1, true))
                        .then(this.applyTint(2, 0, 0.75F, 0F, 0.075F))
                        .end()
                        .group()
                        .end()
                        .group()
                        .end()
        ).attach(this.scene.timeline);
        // ChainFactory.create received the main chain, the first decal fade and 0.4F, and the
        // remaining steps were chained onto its result. That result was stored in pendingSequence
        // inside the expression, so the scene is given the chain that was just attached to the
        // timeline.
        this.scene.setPendingChain(this.pendingSequence);
        return this;
    }
}
