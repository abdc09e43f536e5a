/*
 * Builds one effect chain for effect 342 in a single expression, starts it on the scene timeline
 * and sets it as the scene's pending chain.
 */
package app.ui;

public final class SkillEffectType175 extends SkillEffect {
    public SkillEffectType175(Unit caster) {
        super(caster);
    }

    @Override
    public final SkillEffect returnSelf1() {
        // The last move arguments are fractions: 35/64 = 0.546875 for both id 1726 moves and 60/64
        // = 0.9375 for id 1420, and the first offset, 0.000f * 1000, is 0. The inner ChainCombiner
        // call pairs the 1726 moves and the spawn with a move animation. The outer Chains.attach
        // pairs the rest with controller step 1. Pauses of 0.6f and 0.32f come before the first
        // move and before the scale animation.
        this.pendingSequence = Chains.attach(ChainCombiner.combineChains(Chain.createSequence().beginParallel()
                .end()
                .beginParallel().pushPause(0.6f)
                .add(buildMoveAction((byte) 2, (short) 1726, 3, 14, 0.000f * 1000, 35.0f / 64.0f, caster))
                .add(buildMoveAction((byte) 2, (short) 1726, 3, 14, 666.6667f, 35.0f / 64.0f, caster))
                .push(spawnAutoEffect(342))
                .add(buildControllerAction(-1, 342, 0, 9, 8, 0.5f)), buildMoveAnimation(14, 2, 4, 0.016f, 0.064f, 2.0f, 0)
        ).add(buildMoveAction((byte) 2, (short) 1420, 1, 16, 266.66666f, 60.0f / 64.0f, caster)).add(buildRefreshAction(16, 1)).add(buildPositionAction(1, 0.4f)).beginSequence().pushPause(0.32f).beginParallel().add(buildScaleAnimation(16, 2, 1, 0.016f, 0.032f, 0.19995117f, -0.19995117f)), buildControllerAction(-1, 342, 1, 11, 8, 0.5f)).add(buildFadeAction(0.4f, 0)).add(buildRefreshAction(16, 0)).end().beginParallel().end();

        // start is called on the stored field before the scene records it as pending.
        this.pendingSequence.start(this.scene.timeline);

        this.scene.setPendingChain(this.pendingSequence);

        return this;
    }
}
