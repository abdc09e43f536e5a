/*
 * Builds one chain. It starts from a CdFactory group scaled by 0.6f that holds three moves, two
 * center effects and spawned effect 563, and it overlays a copied controller. Position, controller
 * and refresh steps are added, a scale animation is joined, and a fade and a refresh reset end it.
 * The chain is assigned, attached to the scene timeline and handed to setPendingChain.
 */
package app.ui;

public final class SkillEffectType388 extends SkillEffect {

    public SkillEffectType388(Unit caster) {
        super(caster);
    }

    /**
     * 127f / 128f equals 0.9921875, the value written as a literal elsewhere in the document. The
     * assignment sits inside the attach expression, so pendingSequence already holds the chain
     * when setPendingChain reads it.
     */
    @Override
    public final SkillEffect returnSelf1() {
        (pendingSequence = Chains.combine(ChainFactory.attach(
                CdFactory
                        .createScaled(0.6f)
                        .add(buildMoveAction((byte) 2, (short) 1459, 1, 16, 0, 0.625f, caster))
                        .add(buildMoveAction((byte) 2, (short) 1475, 2, 16, 666.6667f, 0.625f, caster))
                        .add(buildMoveAction((byte) 2, (short) 1484, 1, 16, 666.6667f, 127f / 128f, caster))
                        .add(buildCenterEffect(1, 0, 656, 640))
                        .add(buildCenterEffect(1, 1, 640, 800))
                        .append(spawnAutoEffect(563))
                        , buildControllerCopy(563, 1, 9, 11, 0.5f, 360), 0.6f)
                        .add(buildPositionAction(1, 0.4f))
                        .add(buildControllerAction(-1, 563, 0, 11, 8, 0.25f))
                        .add(buildRefreshAction(16, 1))
                        .end().end()
                        .group().setDuration(0.76f)
                        .build()
                , buildScaleAnimation(16, 2, 1, 0.016f, 0.032f, 0.19995117f, -0.19995117f))
                        .add(buildFadeAction(0.4f, 0))
                        .add(buildRefreshAction(16, 0)).end()
                        .build()
                        .end())
                .attachTo(scene.timeline);
        scene.setPendingChain(pendingSequence);
        return this;
    }
}
