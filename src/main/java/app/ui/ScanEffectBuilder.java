/*
 * Skill effect animation for one caster and any number of targets. returnSelf1 builds one chained
 * sequence and appends a block for each target. It then closes the sequence with a fade and passes
 * it to Pipeline3 to play.
 */
package app.ui;

public final class ScanEffectBuilder extends SkillEffect
{
    public ScanEffectBuilder(Unit unit, Unit... aunit)
    {
        super(unit);
        setTargets(aunit);
    }

    @Override
    public final SkillEffect returnSelf1()
    {
        // The opening block is built once. It positions and tints, sets flags 0 and 1 to false and
        // flag 2 to true, hides 18, spawns effect 639, then adds a move action from the caster.
        pendingSequence = ChainCombiner.combineChains(Chain.create().add(buildPositionAction(4, 0.4F)).parallel().delay(0.6F).parallel().addInstant(makeWhiteTintAction(38)).addInstant(makeFlagAction(2, true)), applyTint(4, 0, 0.0F, 1.0F, 0.05F)).addInstant(makeFlagAction(0, false)).addInstant(makeFlagAction(1, false)).add(applyTint(3, 0, 0.8125F, 0.0F, 0.05F)).add(buildDelayAction(4, 0, 24, 2.88F)).addInstant(makeHiddenAction(18, true)).addInstant(spawnAutoEffect(639)).add(buildMoveAction((byte)2, (short)1806, 1, 14, 0.0F, (float)127D/128F, caster)).end();
        Unit unit;
        for(BagIterator e=targets.iterator(); e.hasNext(); )
        {
            unit = (Unit)e.next();
            // Each target gets a segment, in iterator order: it is selected as the target, then
            // decal fades are blended over 1.28 seconds, followed by a tint and a refresh.
            pendingSequence.add(setTargetAction(unit)).end().add(Chains.merge(Sequence.blend(Chain.create().parallel().add(buildRefreshAction(14, 1)).end().parallel().add(buildScaleAnimation(14, 2, 6, 0.032F, 0.064F, -0.100097656F, 0.100097656F)).end().end().end().delay(0.64F).add(buildDecalFade(14, 0.5F, 0.0F, 0.625F, BinaryDecoding.rgb555ToColor(31))).end().end().delay(0.96F).parallel(), buildDecalFade(14, 0.5F, 0.625F, 0.0F, BinaryDecoding.rgb555ToColor(31)), 1.28F), buildDecalFade(14, 0.5F, 0.0F, 0.625F, BinaryDecoding.rgb555ToColor(31))).add(applyTint(3, 0, 0.0F, 1.0F, 0.05F)).end().delay(0.4F).add(buildRefreshAction(14, 0)).end());
        }

        // The closing block reverses the opening's flag and hidden settings, so it has to follow
        // every target segment.
        pendingSequence.parallel().add(applyTint(2, 0, 1.0F, 0.0F, 0.025F)).addInstant(makeFlagAction(0, true)).addInstant(makeFlagAction(1, true)).addInstant(makeFlagAction(2, false)).add(buildDecalFade(14, 0.5F, 0.625F, 0.0F, BinaryDecoding.rgb555ToColor(31))).add(buildRefreshAction(14, 0)).addInstant(makeHiddenAction(18, false)).delay(0.6F).end();
        pendingSequence.end();
        pendingSequence.add(buildFadeAction(0.4F, 0.0F));
        // The sequence is attached to the root before play is called, and the builder itself is
        // returned.
        pendingSequence.attach(Pipeline3.root);
        Pipeline3.play(pendingSequence);
        return this;
    }
}
