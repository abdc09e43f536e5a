/*
 * Skill animation for a caster with two variants, each of which builds a one-shot action chain and
 * hands it to the scene. Each method builds a Chain fluently: beginGroup and endGroup bracket the
 * actions added with add or append. ChainCombiner.combineChains merges a built chain with one more
 * action, after which building continues on the result. The finished chain is stored in
 * pendingSequence, bound to scene.timeline and passed to scene.setPendingChain, in that order, and
 * the method returns this. Both chains end with an empty group.
 */
package app.ui;

public final class IntroScene2 extends SkillEffect
{

    public IntroScene2(Unit unit)
    {
        super(unit);
    }

    @Override
    public final SkillEffect returnSelf2()
    {
        // The first group positions the caster and sets refresh 14 to 1. The second group moves
        // the caster on slots 1 and 2, spawns auto effect 720 and drives its controllers 0 to 3
        // with identical settings. That part is combined with a scale animation, and then refresh
        // 14 is set back to 0 and the chain fades out over 0.4.
        Chain track = ChainCombiner.combineChains(Chain.create().beginGroup().add(buildPositionAction(0, 0.4F)).add(buildRefreshAction(14, 1)).endGroup().beginGroup().add(buildMoveAction((byte)2, (short)1522, 1, 14, 166.66667F, 0.9921875F, caster)).add(buildMoveAction((byte)2, (short)1895, 2, 14, 333.33334F, 0.9921875F, caster)).append(spawnAutoEffect(720)).add(buildControllerAction(-1, 720, 0, 9, 8, 0.5F)).add(buildControllerAction(-1, 720, 1, 9, 8, 0.5F)).add(buildControllerAction(-1, 720, 2, 9, 8, 0.5F)).add(buildControllerAction(-1, 720, 3, 9, 8, 0.5F)), buildScaleAnimation(16, 2, 1, 0.0F, 0.032F, 0.100097656F, -0.100097656F)).add(buildRefreshAction(14, 0)).add(buildFadeAction(0.4F, 0.0F)).endGroup().beginGroup().endGroup();
        // The chain is kept on the effect and bound to the scene timeline before the scene
        // receives it.
        pendingSequence = track;
        pendingSequence.bindTo(scene.timeline);
        scene.setPendingChain(pendingSequence);
        return this;
    }

    @Override
    public final SkillEffect returnSelf1()
    {
        // Runs in two phases. The first phase tints white, sets flag 2, spawns effects 721 to 723
        // and drives their controllers, then inserts a final move at 1.2. It then switches on
        // refresh 16, copies the controllers and clears flag 1 (flag 0 was cleared earlier). After
        // nextPhase and a 1.6 delay, the caster moves and tints. At the end, flags 0 and 1 are set
        // back to true, the tint is reversed, refreshes 16 and 14 return to 0 and the chain fades
        // out. Keep these on/off pairs matched when editing.
        Chain track = ChainCombiner.combineChains(Chains.attach(ChainFactory.insert(ChainCombiner.combineChains(Chain.create().beginGroup().append(makeWhiteTintAction(20)).append(makeFlagAction(2, true)).add(buildPositionAction(0, 0.4F)).add(buildRefreshAction(14, 1)), applyTint(4, 0, 0.0F, 1.0F, 0.075F)).append(makeFlagAction(0, false)).append(spawnAutoEffect(721)).append(spawnAutoEffect(722)).append(spawnAutoEffect(723)).add(buildControllerAction(-1, 722, 1, 9, 8, 0.5F)).add(buildControllerAction(-1, 723, 1, 9, 8, 0.5F)).add(buildControllerAction(-1, 721, 3, 9, 8, 0.5F)).add(buildMoveAction((byte)2, (short)1522, 0, 14, 250F, 0.546875F, caster)).add(buildMoveAction((byte)2, (short)1488, 1, 14, 0.0F, 0.9921875F, caster)).add(buildMoveAction((byte)2, (short)1707, 2, 14, 1166.6666F, 0.546875F, caster)).add(buildCenterEffect(2, 0, 1120F, 480F)), buildMoveAction((byte)2, (short)1376, 2, 14, 1666.6666F, 0.0F, caster), 1.2F).add(buildPositionAction(1, 0.4F)).add(buildRefreshAction(16, 1)).add(buildControllerCopy(721, 0, 9, 11, 0.5F, 240F)).add(buildControllerCopy(722, 2, 9, 11, 0.5F, 240F)).add(buildControllerCopy(723, 2, 9, 11, 0.5F, 240F)).append(makeFlagAction(1, false)).endGroup().endGroup().nextPhase().delay(1.6F).beginGroup().add(buildMoveAction((byte)2, (short)1521, 1, 16, 166.66667F, 0.9921875F, caster)).add(buildMoveAction((byte)2, (short)1521, 1, 16, 500F, 0.625F, caster)).add(buildMoveAction((byte)2, (short)1521, 1, 16, 1000F, 0.4296875F, caster)).add(buildMoveAction((byte)2, (short)1908, 2, 16, 166.66667F, 0.390625F, caster)).add(buildMoveAction((byte)2, (short)1748, 3, 16, 0.0F, 0.390625F, caster)).add(buildCenterEffect(3, 0, 0.0F, 1600F)).add(buildCenterEffect(3, 1, 1120F, 320F)).add(buildMoveAction((byte)2, (short)1376, 3, 16, 1666.6666F, 0.0F, caster)).add(applyTint(3, 0, 1.0F, 0.0F, 0.075F)).add(buildTimedAction(2, 0, 8, 0.032F)).add(buildScaleAnimation(16, 3, 3, 0.0F, 0.032F, 0.30004883F, -0.30004883F)).add(buildControllerAction(-1, 721, 1, 11, 8, 0.5F)).add(buildControllerAction(-1, 722, 0, 11, 8, 0.5F)), buildControllerAction(-1, 721, 2, 11, 8, 0.5F)), applyTint(3, 0, 0.0F, 1.0F, 0.075F)).append(makeFlagAction(0, true)).append(makeFlagAction(1, true)).endGroup().beginGroup().add(applyTint(2, 0, 1.0F, 0.0F, 0.075F)).add(buildRefreshAction(16, 0)).add(buildRefreshAction(14, 0)).add(buildFadeAction(0.4F, 0.0F)).endGroup().beginGroup().endGroup();
        pendingSequence = track;
        pendingSequence.bindTo(scene.timeline);
        scene.setPendingChain(pendingSequence);
        return this;
    }
}
