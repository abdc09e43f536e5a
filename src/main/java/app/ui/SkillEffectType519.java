/*
 * Builds this skill's chain step by step in the local variable eff. Each builder call returns the
 * chain to continue from, so eff is reassigned after every call. Effect 684 is spawned once in the
 * opening step, and its controller actions use indices 0 to 9. Target 18 is hidden at the start
 * and shown again near the end.
 */
package app.ui;

public final class SkillEffectType519 extends SkillEffect
{
    public SkillEffectType519(Unit unit)
    {
        super(unit);
    }


    @Override
    public final SkillEffect returnSelf1()
    {
        // Both the hide action and the spawn are attached with with() in the opening step, not
        // queued with then().
        Chain eff = Chain.create().open().with(makeHiddenAction(18, true)).with(spawnAutoEffect(684));
        eff = eff.then(buildPositionAction(1, 0.25F));
        // The moves come as a pair, 1489 on 1 and 1805 on 2, repeated with the values 0.0,
        // 466.66666 and 916.6667.
        eff = eff.then(buildMoveAction((byte) 2, (short) 1489, 1, 16, 0.0F, 0.9921875F, caster));
        eff = eff.then(buildMoveAction((byte) 2, (short) 1805, 2, 16, 0.0F, 0.9921875F, caster));
        eff = eff.then(buildMoveAction((byte) 2, (short) 1489, 1, 16, 466.66666F, 0.9921875F, caster));
        eff = eff.then(buildMoveAction((byte) 2, (short) 1805, 2, 16, 466.66666F, 0.9921875F, caster));
        eff = eff.then(buildMoveAction((byte) 2, (short) 1489, 1, 16, 916.6667F, 0.9921875F, caster));
        eff = eff.then(buildMoveAction((byte) 2, (short) 1805, 2, 16, 916.6667F, 0.9921875F, caster));
        eff = eff.then(buildControllerAction(-1, 684, 4, 11, 8, 0.25F));
        eff = eff.then(buildControllerAction(-1, 684, 7, 11, 8, 0.125F));
        // mergeAt, overlayAt and join each take the chain built so far plus one extra controller
        // action. They get 0.3, 0.6, 0.9 and 1.3 in rising order.
        eff = ChainMerge.mergeAt(eff, buildControllerAction(-1, 684, 1, 11, 8, 0.25F), 0.3F);
        eff = eff.then(buildControllerAction(-1, 684, 5, 11, 8, 0.25F));
        eff = eff.then(buildControllerAction(-1, 684, 8, 11, 8, 0.125F));
        eff = ChainFactory.overlayAt(eff, buildControllerAction(-1, 684, 2, 11, 8, 0.25F), 0.6F);
        eff = eff.then(buildRefreshAction(16, 1));
        eff = eff.then(buildScaleAnimation(16, 2, 6, 0.016F, 0.032F, 0.30004883F, -0.100097656F));
        // Decal fade 0.0 to 0.625 here is reversed after the join by 0.625 to 0.0, with the same
        // rgb555ToColor(31) colour in both.
        eff = eff.then(buildDecalFade(16, 0.75F, 0.0F, 0.625F, BinaryDecoding.rgb555ToColor(31)));
        eff = eff.then(buildControllerAction(-1, 684, 3, 11, 8, 0.25F));
        eff = eff.then(buildControllerAction(-1, 684, 6, 11, 8, 0.125F));
        eff = ChainFactory.overlayAt(eff, buildControllerAction(-1, 684, 0, 11, 8, 0.25F), 0.9F);
        eff = ChainFactory.overlayAt(eff, buildControllerAction(-1, 684, 9, 11, 8, 0.5F), 1.3F);
        // Controller index 9 is added twice, once through overlayAt with 1.3 and once through
        // join.
        eff = ChainJoin.join(eff, buildControllerAction(-1, 684, 9, 11, 8, 0.5F));
        eff = eff.then(buildDecalFade(16, 0.75F, 0.625F, 0.0F, BinaryDecoding.rgb555ToColor(31)));
        eff = eff.then(buildFadeAction(0.4F, 0.0F));
        eff = eff.with(makeHiddenAction(18, false));
        eff = eff.then(buildRefreshAction(16, 0));
        // The close, open, close calls leave an empty final step after the main one.
        eff = eff.close();
        eff = eff.open();
        eff = eff.close();

        pendingSequence = eff;
        // runOn ties the finished chain to the scene timeline before the scene takes it as its
        // pending chain.
        pendingSequence.runOn(scene.timeline);
        scene.setPendingChain(pendingSequence);
        return this;
    }
}
