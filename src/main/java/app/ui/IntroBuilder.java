/*
 * Defines two timed skill sequences for a unit, each assembled as a Chain of move, controller,
 * overlay and fade steps. Both methods end the same way: they store the finished chain in
 * pendingSequence, start it on the scene timeline, register it with the scene and return this so
 * calls can be chained.
 */
package app.ui;

public final class IntroBuilder extends SkillEffect
{
    public IntroBuilder(Unit unit)
    {
        super(unit);
    }


    @Override
    public final SkillEffect returnSelf2()
    {
        Chain eff;
        // Starts from a chain scaled by 0.6, the same factor later passed to speed.
        eff = CdFactory.createScaled(0.6F);
        eff = eff.then(buildMoveAction((byte) 2, (short) 1421, 1, 14, 0.0F, 0.8984375F, caster));
        eff = eff.close();
        eff = eff.open();
        eff = eff.speed(0.6F);
        eff = eff.close();
        eff = eff.open();
        eff = eff.close();
        // The chain is stored in pendingSequence before it runs, so the field, the timeline and
        // the scene's pending chain hold the same object.
        pendingSequence = eff;
        pendingSequence.runOn(scene.timeline);
        scene.setPendingChain(pendingSequence);
        return this;
    }


    @Override
    public final SkillEffect returnSelf1()
    {
        Chain eff = CdFactory.createScaled(0.6F);
        eff = eff.then(buildMoveAction((byte) 2, (short) 1452, 1, 14, 0.0F, 0.8984375F, caster));
        eff = eff.then(buildMoveAction((byte) 2, (short) 1510, 1, 16, 666.6667F, 0.8984375F, caster));
        eff = eff.then(buildMoveAction((byte) 2, (short) 1420, 1, 16, 1000.0F, 0.8984375F, caster));
        eff = eff.then(buildMoveAction((byte) 2, (short) 1543, 2, 2, 1166.6666F, 0.8984375F, caster));
        int burstEffectId1 = 456;
        eff = eff.with(spawnAutoEffect(burstEffectId1));
        eff = eff.then(buildControllerAction(-1, 456, 0, 9, 8, 0.25F));
        eff = eff.then(buildControllerAction(-1, 456, 2, 9, 8, 0.25F));
        // The third controller step for effect 456 is merged in at 0.12 rather than appended with
        // then.
        eff = ChainMerge.mergeAt(eff, buildControllerAction(-1, 456, 3, 9, 8, 0.25F), 0.12F);
        eff = eff.then(buildDecalAlpha(14, 3));
        eff = eff.close();
        eff = eff.close();
        // Mirrors everything built so far, then applies speed 0.68 before the second stage is
        // opened.
        eff = eff.mirror();
        eff = eff.speed(0.68F);
        eff = eff.open();
        eff = eff.then(buildPositionAction(1, 0.4F));
        // The two controller copies for effect 456 are overlaid at 1.06 and 1.38, with their
        // middle arguments swapped (9, 11 then 11, 9) and a last argument of 240 then 168.
        Chain stage1 = buildControllerCopy(456, 1, 9, 11, 0.25F, 240.0F);
        eff = ChainFactory.overlayAt(eff, stage1, 1.06F);
        eff = eff.then(buildFadeAction(0.4F, 0.0F));
        Chain stage3 = buildControllerCopy(456, 1, 11, 9, 0.25F, 168.0F);
        eff = ChainFactory.overlayAt(eff, stage3, 1.38F);
        eff = eff.then(buildDecalAlpha(14, 4));
        eff = eff.close();
        eff = eff.close();
        eff = eff.close();
        eff = eff.open();
        eff = eff.close();
        pendingSequence = eff;
        pendingSequence.runOn(scene.timeline);
        scene.setPendingChain(pendingSequence);
        return this;
    }
}
