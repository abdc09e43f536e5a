/*
 * Builds a chain for the caster one step at a time: position, refresh, move, center and controller
 * actions. A move animation is merged into it, then it is bound to the scene timeline and given to
 * the scene as its pending chain.
 */
package app.ui;

public final class SkillEffectType378 extends SkillEffect
{
    public SkillEffectType378(Unit unit)
    {
        super(unit);
    }


    @Override
    public final SkillEffect returnSelf1()
    {
        // Each call's result is stored back in eff, so no step is lost whether a call returns the
        // same chain or a new one.
        Chain eff = Chain.create().open();
        eff = eff.then(buildPositionAction(1, 0.4F));
        eff = eff.then(buildRefreshAction(14, 1));
        eff = eff.with(spawnAutoEffect(553));
        eff = eff.then(buildMoveAction((byte) 2, (short) 1445, 1, 16, 0.0F, 0.8984375F, caster));
        eff = eff.then(buildMoveAction((byte) 2, (short) 1376, 1, 16, 1666.6666F, 0.0F, caster));
        eff = eff.then(buildCenterEffect(1, 1, 1280.0F, 320.0F));
        eff = eff.then(buildControllerAction(-1, 553, 0, 11, 8, 0.25F));
        eff = eff.then(buildControllerAction(-1, 553, 1, 11, 8, 0.25F));
        eff = eff.then(buildRefreshAction(16, 1));
        Chain mcEff = buildMoveAnimation(16, 2, 16, 0.032F, 0.016F, 0.19995117F, 0.0F);
        // The move animation is joined after the controller steps and the refresh to 1. Refresh 14
        // and refresh 16 are both set back to 0 after it.
        eff = ChainCombiner.combineChains(eff, mcEff);
        eff = eff.then(buildRefreshAction(14, 0));
        eff = eff.then(buildRefreshAction(16, 0));
        eff = eff.then(buildFadeAction(0.4F, 0.0F));
        eff = eff.close();
        // Opens a second group and closes it at once, so the chain ends with an empty group.
        eff = eff.open();
        eff = eff.close();

        pendingSequence = eff;
        pendingSequence.runOn(scene.timeline);
        scene.setPendingChain(pendingSequence);
        return this;
    }
}
