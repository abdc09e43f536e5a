/*
 * Builds one long timed animation chain for a skill effect, attaches it to the scene timeline,
 * stores it in pendingSequence and registers it with the scene. The first part scales, tints and
 * flags the effect, waits, hides element 18, spawns auto effect 639, moves and refreshes, with a
 * duration of 0.32. A scale animation and two decal fades are then passed to Sequence.insertAt
 * with 0.64F, 0.96F and 1.28F. The end tints again, sets flags 0 and 1 back to true and flag 2
 * back to false, fades, refreshes and shows element 18, with a duration of 0.6.
 */
package app.ui;

/**
 * Only returnSelf1 is overridden. All animation steps come from helper builders on SkillEffect and
 * act on the unit passed to the constructor.
 */
final public class LayoutBuilder extends SkillEffect {
    public LayoutBuilder(Unit unit) { super(unit); }

    // Assembles the effect's animation chain, then attaches it and registers it with the scene
    @Override
    public final SkillEffect returnSelf1() {
        (this.pendingSequence = ChainCombiner
            .combineChains(Chains.concat(Sequence.insertAt(Sequence
                    .insertAt(Sequence.insertAt(ChainCombiner.combineChains(CdFactory
                        .createScaled(0.6F).alongWith(this.makeWhiteTintAction(38)).alongWith(this.makeFlagAction(
                                (byte) 2, true)),
                        this.applyTint((byte) 4, (byte) 0, 0.0F, 1.0F, 0.05F)).alongWith(this.makeFlagAction(
                                (byte) 0, false)).alongWith(this.makeFlagAction((byte) 1, false))
                        .then(this
                            .applyTint((byte) 3, (byte) 0, 0.8125F, 0.0F, 0.05F)).then(this
                                .buildDelayAction((byte) 4, (byte) 0, 24, 2.88F)).alongWith(this.makeHiddenAction((byte) 18, true))
                        .alongWith(this.spawnAutoEffect((short) 639)).then(this.buildMoveAction((byte) 2,
                                (short) 1806, (byte) 1, (byte) 14, 0.0F, 0.9921875F, this.caster)).then(this
                                    .buildRefreshAction((byte) 14, (byte) 0)).close().setDuration(0.32F).done(),
                        this.buildScaleAnimation((byte) 14, (byte) 2, 6, 0.032F, 0.064F, -0.100097656F,
                                0.100097656F),
                        0.64F), this
                            .buildDecalFade((byte) 14, 0.5F, 0.0F, 0.625F, BinaryDecoding
                                .rgb555ToColor(31)), 0.96F), this
                                    .buildDecalFade((byte) 14, 0.5F, 0.625F, 0.0F, BinaryDecoding
                                        .rgb555ToColor(31)), 1.28F), this
                                            .buildDecalFade((byte) 14, 0.5F, 0.0F, 0.625F, BinaryDecoding
                                                .rgb555ToColor(31))), this
                                                    .applyTint((byte) 3, (byte) 0, 0.0F, 1.0F, 0.05F))
                .then(this.applyTint((byte) 2, (byte) 0, 1.0F, 0.0F, 0.025F))
                .alongWith(this.makeFlagAction((byte) 0, true)).alongWith(this.makeFlagAction((byte) 1, true))
                .alongWith(this.makeFlagAction((byte) 2, false)).then(this
                    .buildDecalFade((byte) 14, 0.5F, 0.625F, 0.0F, BinaryDecoding
                        .rgb555ToColor(31))).then(this.buildRefreshAction((byte) 14, (byte) 0))
                .alongWith(this.makeHiddenAction((byte) 18, false)).setDuration(0.6F).group().done().group()).attach(this.scene.timeline);
        // This has to come after the assignment above, because it hands the scene the chain just
        // stored. Called earlier, it would register whatever pendingSequence held before.
        this.scene.setPendingChain(this.pendingSequence);
        // Returns itself so the call can sit in a chain of calls on the effect.
        return this;
    }
}
