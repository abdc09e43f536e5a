/*
 * Builds this skill effect's animation chain, stores it in pendingSequence, attaches it to the
 * scene timeline and sets it as the scene's pending chain before returning this. The chain hides,
 * tints and decal-fades the caster at the start, runs moves and effect 167 in the middle, and
 * undoes the hiding, refresh, decal and tint at the end.
 */
package app.ui;

public final class StandardDeckScreen extends SkillEffect {
    public StandardDeckScreen(Unit caster) {
        super(caster);
    }

    @Override
    public final SkillEffect returnSelf1() {
        // The chain mirrors itself: hidden action 18 is set true at the start and false at the
        // end, the tint goes from 0 to 0.75 and back, and the decal fade goes from 0 to 0.625 and
        // back with the same colour. In between come three moves at 0, 166.67 and 333.33, effect
        // 167 with controller steps 0, 1 and 2, a refresh and a move animation.
        this.pendingSequence = Pipeline2.build(ChainCombiner.combineChains(ChainCombiner.combineChains(
                Chain.create().beginParallel().with(this.makeHiddenAction(18, true)).then(
                        this.buildPositionAction(1, 0.4F))
                        , 
                        this.applyTint(4, 31, 0.0F, 0.75F, 0.075F))
                .then(
                        this.buildDecalFade(16, 0.25F, 0.0F, 0.625F, BinaryDecoding.rgb555ToColor(31)))
                .then(
                        this.buildMoveAction((byte) 2, (short)1421, 2, 16, 0.0F, 0.9375F, this.caster))
                .then(
                        this.buildMoveAction((byte) 2, (short)1420, 1, 16, 166.66667F, 0.9375F, this.caster))
                .then(
                        this.buildMoveAction((byte) 2, (short)1426, 2, 16, 333.33334F, 0.9375F, this.caster))
                .with(
                        this.spawnAutoEffect(167))
                .then(
                        this.buildControllerAction(-1, 167, 0, 11, 8, 0.5F))
                .then(
                        this.buildControllerAction(-1, 167, 1, 11, 8, 0.5F))
                .then(
                        this.buildControllerAction(-1, 167, 2, 11, 8, 0.5F))
                .then(
                        this.buildRefreshAction(16, 1))
        ,
                this.buildMoveAnimation(16, 2, 12, 0.0F, 0.032F, 0.5F, 0.0F))
                .then(
                        this.buildFadeAction(0.4F, 0.0F)
                )
                .end()
                .beginParallel()
                .with(
                        this.makeHiddenAction(18, false)
                )
                .then(
                        this.buildRefreshAction(16, 0)
                )
                .then(
                        this.buildDecalFade(16, 0.25F, 0.625F, 0.0F, BinaryDecoding.rgb555ToColor(31)))
                ,
                this.applyTint(4, 31, 0.75F, 0.0F, 0.075F));

        // The attach comes before setPendingChain, so the scene gets a sequence already bound to
        // its timeline.
        this.pendingSequence.attach(this.scene.timeline);
        this.scene.setPendingChain(this.pendingSequence);
        return this;
    }
}
