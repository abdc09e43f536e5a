/*
 * Builds, starts and registers a one-shot chain for the caster. It runs a position action with a
 * tint, then two moves around a centre effect, a delayed controller change and its reversal, and a
 * decal fade. After that come the reverse tint, a fade out and a mirrored decal fade. The result
 * is stored in pendingSequence, started on the scene timeline and set as the pending chain.
 */
package app.ui;

public final class TitleEffectSetup extends SkillEffect {
    public TitleEffectSetup(Unit caster) {
        super(caster);
    }

    @Override
    public final SkillEffect returnSelf1() {
        Chain scaleUp = Chain.create().beginGroup().then(buildPositionAction(0, 0.4f));
        Chain recallScale = ChainCombiner.combineChains(scaleUp, applyTint(4, 0, 0.0f, 1.0f, 0.1f));

        // Flag 0 is cleared before the moves begin and set again only once they finish.
        Chain item5 = recallScale.with(makeFlagAction(0, false))
                .endGroup().beginGroup().then(buildMoveAction((byte) 2, (short) 1483, 1, 14, 166.66667f, 0.8984375f, caster))
                .then(buildCenterEffect(1, 0, 0.0f, 800.0f))
                .then(buildMoveAction((byte) 2, (short) 1358, 2, 14, 1166.6666f, 0.8984375f, caster))
                .with(spawnAutoEffect(1));

        Chain zoomOut = Pipeline2.combineDelayed(item5, buildControllerAction(-1, 1, 1, 9, 8, 0.5f), 1.0f);
        Chain zoomIn = zoomOut.then(buildControllerAction(-1, 1, 0, 9, 8, 0.5f));

        Chain allRecall = ChainMerger.merge(zoomIn, buildDecalFade(14, 0.25f, 0.0f, 0.625f, BinaryDecoding.rgb555ToColor(32767)));

        Chain endCamera = allRecall.with(makeFlagAction(0, true));
        Chain endFlash = endCamera.then(applyTint(4, 0, 1.0f, 0.0f, 0.1f));
        Chain endEffect = endFlash.then(buildFadeAction(0.4f, 0.0f));

        this.pendingSequence = ChainJoiner.join(endEffect, buildDecalFade(14, 0.25f, 0.625f, 0.0f, BinaryDecoding.rgb555ToColor(32767)));
        pendingSequence.start(scene.timeline);
        scene.setPendingChain(pendingSequence);
        return this;
    }
}
