/*
 * Assembles the chain for auto effect 524 one call at a time, reassigning chain after each call.
 * The first group positions, refreshes slot 14, runs five controller actions and a tint, then move
 * actions at offsets from 666.6667 to 2166.6667 and a center effect, and combines in a last move
 * on slot 16. After a 3.4 delay, a second group fades a decal on slot 16 in and out around a
 * merged move animation, tints back out and fades.
 */
package app.ui;

/**
 * Builds the effect sequence for this skill and hands it to the scene.
 */
public final class SkillEffectType351 extends SkillEffect {
    public SkillEffectType351(Unit caster) {
        super(caster);
    }

    @Override
    public final SkillEffect returnSelf1() {
        Chain chain = Chain.create();
        chain = chain.beginGroup().add(buildPositionAction(0, 0.4f));
        chain = chain.add(buildRefreshAction(14, 1));
        chain = chain.addEffect(spawnAutoEffect(524));
        chain = chain.add(buildControllerAction(-1, 524, 2, 9, 8, 0.5f));
        chain = chain.add(buildControllerAction(-1, 524, 3, 9, 8, 0.5f));
        chain = chain.add(buildControllerAction(-1, 524, 4, 9, 8, 0.5f));
        chain = chain.add(buildControllerAction(-1, 524, 0, 9, 8, 0.5f));
        chain = chain.add(buildControllerAction(-1, 524, 1, 9, 8, 0.5f));
        // The tint on 4 goes from 0 to 0.75 here and is run from 0.75 to 0 near the end.
        chain = chain.add(applyTint(4, 0, 0f, 0.75f, 0.05f));
        chain = chain.add(buildMoveAction((byte)2, (short)1497, 1, 14, 666.6667f, 0.78125f, caster));
        chain = chain.add(buildMoveAction((byte)2, (short)1376, 1, 14, 2000, 0, caster));
        chain = chain.add(buildCenterEffect(1, 0, 0f, 1280));
        chain = chain.add(buildMoveAction((byte)2, (short)1458, 2, 14, 1166.6666f, 0.8984375f, caster));
        chain = chain.add(buildMoveAction((byte)2, (short)1458, 2, 14, 1500, 0.8984375f, caster));
        chain = chain.add(buildMoveAction((byte)2, (short)1683, 1, 14, 2166.6667f, 0.8984375f, caster));
        chain = chain.add(buildMoveAction((byte)2, (short)1682, 2, 14, 2166.6667f, 0.8984375f, caster));
        // The move on slot 16 at 2916.6667 is combined with 3.0 instead of appended; the later 3.4
        // delay equals this 3.0 plus the 0.4 of the position actions.
        chain = ChainCombiner.combineChains(chain, buildMoveAction((byte)2, (short)1458, 2, 16, 2916.6667f, 0.8984375f, caster), 3.0f);
        chain = chain.add(buildPositionAction(1, 0.4f));
        chain = chain.endGroup();
        chain = chain.endGroup();
        chain = chain.end();
        chain = chain.delay(3.4f);
        chain = chain.beginGroup().add(buildControllerAction(-1, 524, 5, 11, 8, 0.5f));
        // The decal on slot 16 fades in to 0.75 before the merged move animation and out to 0
        // after it, both in the color from rgb555 value 1023.
        chain = chain.add(buildDecalFade(16, 0.5f, 0f, 0.75f, BinaryDecoding.rgb555ToColor(1023)));

        Chain sequence = ChainMerger.merge(chain, buildMoveAnimation(16, 2, 8, 0.032f, 0.016f, 0.30004883f, 0f));
        sequence = sequence.add(buildDecalFade(16, 0.5f, 0.75f, 0f, BinaryDecoding.rgb555ToColor(1023)));
        sequence = sequence.add(applyTint(4, 0, 0.75f, 0f, 0.05f));
        sequence = sequence.add(buildFadeAction(0.4f, 0f));
        // Refresh 14 returns to 0 here, matching the 1 set at the start; no refresh on slot 16 is
        // set in this effect.
        sequence = sequence.add(buildRefreshAction(14, 0));
        sequence = sequence.endGroup();
        // An empty group is appended last, before the chain is attached to the timeline and made
        // pending.
        pendingSequence = sequence.beginGroup().endGroup();
        pendingSequence.attachTo(scene.timeline);
        scene.setPendingChain(pendingSequence);
        return this;
    }
}
