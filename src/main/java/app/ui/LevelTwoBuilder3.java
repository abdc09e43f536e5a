/*
 * Builds one skill sequence for a unit. A chain opened with a position step is combined with a
 * tint running from 0 to 0.8125, then filled with move, center, controller and refresh steps for
 * effect 542, set to speed 0.6 and wrapped in a tint running back. The result is stored in
 * pendingSequence, started on the scene timeline and registered with the scene.
 */
package app.ui;

public final class LevelTwoBuilder3 extends SkillEffect
{
    public LevelTwoBuilder3(Unit unit)
    {
        super(unit);
    }


    @Override
    public final SkillEffect returnSelf1()
    {
        Chain eff = Chain.create().open();
        eff = eff.then(buildPositionAction(0, 0.6F));
        Chain snapshot = eff;
        Chain tintA = applyTint(4, 0, 0.0F, 0.8125F, 0.025F);
        eff = ChainCombiner.combineChains(snapshot, tintA);
        eff = eff.then(buildMoveAction((byte) 2, (short) 1714, 2, 14, 0.0F, 0.859375F, caster));
        eff = eff.then(buildCenterEffect(2, 0, 240.0F, 320.0F));
        eff = eff.then(buildMoveAction((byte) 2, (short) 1516, 1, 14, 666.6667F, 0.9375F, caster));
        eff = eff.then(buildMoveAction((byte) 2, (short) 1775, 1, 16, 833.3333F, 0.859375F, caster));
        eff = eff.then(buildMoveAction((byte) 2, (short) 1424, 2, 16, 833.3333F, 0.9921875F, caster));
        int burstEffectId1 = 542;
        eff = eff.with(spawnAutoEffect(burstEffectId1));
        eff = eff.then(buildControllerAction(-1, 542, 0, 9, 8, 0.4F));
        eff = eff.then(buildControllerAction(-1, 542, 2, 9, 8, 0.4F));
        // The third controller step is merged in at 0.8 rather than appended with then.
        eff = ChainMerge.mergeAt(eff, buildControllerAction(-1, 542, 3, 9, 8, 0.4F), 0.8F);
        eff = eff.then(buildRefreshAction(16, 1));
        eff = eff.then(buildMoveAnimation(16, 2, 6, 0.016F, 0.032F, 0.19995117F, 0.0F));
        eff = ChainJoin.join(eff, buildControllerAction(-1, 542, 1, 11, 8, 0.4F));
        eff = eff.then(buildRefreshAction(16, 0));
        eff = eff.speed(0.6F);
        // The closing tint uses tintA's values 0 and 0.8125 in reverse order.
        eff = Chains.wrap(eff, applyTint(4, 0, 0.8125F, 0.0F, 0.025F));
        pendingSequence = eff;
        pendingSequence.runOn(scene.timeline);
        scene.setPendingChain(pendingSequence);
        return this;
    }
}
