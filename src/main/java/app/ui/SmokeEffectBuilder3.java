/*
 * Skill effect for the caster alone: returnSelf1 builds one chained animation and starts it on
 * Pipeline3's root.
 */
package app.ui;

public final class SmokeEffectBuilder3 extends SkillEffect
{

    public SmokeEffectBuilder3(Unit unit)
    {
        super(unit);
    }

    @Override
    public final SkillEffect returnSelf1()
    {
        // The three move actions for 1420 differ only in their fifth argument, 166.67, 333.33 and
        // 500, which are equal steps of 500/3. Controller action 0 is combined alongside the main
        // chain.
        pendingSequence = ChainCombiner.combineChains(Chain.create().parallel().add(buildPositionAction(0, 0.6F)).end().parallel().add(buildMoveAction((byte)2, (short)1816, 1, 14, 0.0F, 0.625F, caster)).add(buildMoveAction((byte)2, (short)1420, 2, 16, 166.66667F, (float)15D/16F, caster)).add(buildMoveAction((byte)2, (short)1420, 2, 16, 333.33334F, (float)15D/16F, caster)).add(buildMoveAction((byte)2, (short)1420, 2, 16, 500.0F, (float)15D/16F, caster)).addInstant(spawnAutoEffect(395)).add(buildControllerAction(-1, 395, 1, 9, 8, 0.4F)).add(buildControllerAction(-1, 395, 2, 9, 8, 0.4F)).add(buildRefreshAction(16, 1)).add(buildMoveAnimation(16, 2, 4, 0.0F, 0.032F, 1.0F, 0.0F)), buildControllerAction(-1, 395, 0, 11, 8, 0.4F)).add(buildRefreshAction(16, 0)).delay(0.6F).end().parallel().end();
        // The sequence must be attached to the root before play is called.
        pendingSequence.attach(Pipeline3.root);
        Pipeline3.play(pendingSequence);
        return this;
    }
}
