/*
 * Builds this skill's effect one step at a time, reassigning eff after each call, and hands the
 * result to the scene.
 */
package app.ui;

public final class SkillEffectType44 extends SkillEffect
{
    public SkillEffectType44(Unit unit)
    {
        super(unit);
    }


    @Override
    public final SkillEffect returnSelf1()
    {
        Chain eff = Chain.create().open();
        eff = eff.then(buildPositionAction(1, 0.25F));
        eff = eff.then(buildRefreshAction(14, 1));
        eff = eff.then(buildMoveAction((byte) 2, (short) 1491, 2, 16, 333.33334F, 0.625F, caster));
        eff = eff.then(buildMoveAction((byte) 2, (short) 1720, 1, 16, 333.33334F, 0.9921875F, caster));
        // Auto effect 205 is attached here; the next controller actions drive its indices 0 to 3,
        // and index 4 is merged in separately at 0.2.
        eff = eff.with(spawnAutoEffect(205));
        eff = eff.then(buildControllerAction(-1, 205, 0, 11, 8, 0.5F));
        eff = eff.then(buildControllerAction(-1, 205, 1, 11, 8, 0.5F));
        eff = eff.then(buildControllerAction(-1, 205, 2, 11, 8, 0.5F));
        eff = eff.then(buildControllerAction(-1, 205, 3, 11, 8, 0.5F));
        Chain mcEff = buildControllerAction(-1, 205, 4, 11, 8, 0.5F);
        eff = ChainMerge.mergeAt(eff, mcEff, 0.2F);
        // The move animation is joined after the merged chain, so it comes after every controller
        // action.
        eff = ChainJoin.join(eff, buildMoveAnimation(16, 2, 3, 0.032F, 0.016F, 0.30004883F, 0.0F));
        // Pairs with the refresh on 14 set to 1 before the moves.
        eff = eff.then(buildRefreshAction(14, 0));
        eff = eff.then(buildFadeAction(0.25F, 0.0F));
        eff = eff.close();
        // An empty group follows the main one.
        eff = eff.open();
        eff = eff.close();
        pendingSequence = eff;
        // Runs on the timeline before the chain is registered with the scene.
        pendingSequence.runOn(scene.timeline);
        scene.setPendingChain(pendingSequence);
        return this;
    }
}
