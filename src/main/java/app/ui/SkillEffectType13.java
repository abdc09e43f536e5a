/*
 * Builds two animation chains for the caster, one in each overridden hook, and hands each to
 * Pipeline3 to play on its main layer. Each hook nests a linear run of position, refresh, move,
 * center and controller steps inside a combining call that pairs the run with one more step, then
 * appends closing refresh and fade steps. Both hooks store the finished chain in pendingSequence
 * before attaching and submitting it, and both return this so calls can be chained.
 */
package app.ui;

public final class SkillEffectType13 extends SkillEffect {
    public SkillEffectType13(Unit caster) {
        super(caster);
    }

    @Override
    public final SkillEffect returnSelf2() {
        // Read from the inside out: ChainCombiner.combineChains pairs the run with controller step
        // 1 of effect 0xAD, passing 0.2F, and Chains.merge then pairs that result with a move
        // animation. Refresh index 14 is set to 1 near the start and back to 0 only after the
        // merge.
        Chain after = Chains.merge(ChainCombiner.combineChains(Chain.create().begin()
                .then(buildPositionAction(0, 0.4F)).then(buildRefreshAction(14, 1))
                .then(buildMoveAction((byte) 2, (short) 1497, 1, 14, 0.0F, 0.8984375F, this.caster)) // 0.8984375 = 115 / 128
                .then(buildCenterEffect(1, 0, 0.0F, 1120.0F))
                .then(buildMoveAction((byte) 2, (short) 1376, 1, 14, 1333.3334F, 0.0F, this.caster))
                .then(buildCenterEffect(1, 1, 800.0F, 480.0F)).alongside(spawnAutoEffect(0xAD))
                .then(buildControllerAction(-1, 0xAD, 0, 9, 8, 0.0F)),
                buildControllerAction(-1, 0xAD, 1, 9, 8, 0.0F), 0.2F),
                buildMoveAnimation(14, 2, 3, 0.0F, 0.032F, 0.5F, 0.0F))
            .then(buildRefreshAction(14, 0)).then(buildFadeAction(0.4F, 0.0F)).end().begin().end();
        // The field is set before attachTo and submit, so it already holds the chain that
        // Pipeline3 receives.
        this.pendingSequence = after;
        after.attachTo(Pipeline3.mainLayer);
        Pipeline3.submit(this.pendingSequence);
        return this;
    }

    @Override
    public final SkillEffect returnSelf1() {
        // Six moves share id 1421 and alternate index 1 and 2, with offsets rising by about 83.33
        // per step from 0 to 416.67. Refresh indices 16 and 14 are set to 1 before effect 0xAE
        // spawns and go back to 0 after the fade.
        Chain callBuilder = ChainMixer.mix(
            Chain.create().begin().then(buildPositionAction(1, 0.4F)).then(buildMoveAction((byte) 2, (short) 1421, 1, 16, 0.0F, 0.859375F, this.caster))
                .then(buildMoveAction((byte) 2, (short) 1421, 2, 16, 83.333336F, 0.859375F, this.caster))
                .then(buildMoveAction((byte) 2, (short) 1421, 1, 16, 166.66667F, 0.859375F, this.caster))
                .then(buildMoveAction((byte) 2, (short) 1421, 2, 16, 250.0F, 0.859375F, this.caster))
                .then(buildMoveAction((byte) 2, (short) 1421, 1, 16, 333.33334F, 0.859375F, this.caster))
                .then(buildMoveAction((byte) 2, (short) 1421, 2, 16, 416.66666F, 0.859375F, this.caster)).then(buildCenterEffect(1, 0, 0.0F, 480.0F))
                .then(buildRefreshAction(16, 1)).then(buildRefreshAction(14, 1)).alongside(spawnAutoEffect(0xAE))
                .then(buildControllerAction(-1, 0xAE, 0, 11, 8, 0.5F)),
            buildMoveAnimation(16, 2, 5, 0.032F, 0.016F, 0.30004883F, 0.0F)
        ).then(buildFadeAction(0.4F, 0.0F)).then(buildRefreshAction(16, 0)).then(buildRefreshAction(14, 0))
        .end().begin().end();
        // Same hand-off order as the other hook: store, attach to the main layer, then submit the
        // stored field.
        this.pendingSequence = callBuilder;
        callBuilder.attachTo(Pipeline3.mainLayer);
        Pipeline3.submit(this.pendingSequence);
        return this;
    }
}
