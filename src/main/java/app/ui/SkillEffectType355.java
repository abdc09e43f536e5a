/*
 * Three layer 14 moves with effect 528 are combined with controller step 0, and a fourth move
 * follows. Sequence.blend adds a decal fade in at 0.6, after which the decal fades out and step 1
 * runs. Chains.make adds a move at 1000, and Pipeline2.combine adds the final fade. The result is
 * started on scene.timeline.
 */
package app.ui;

/**
 * Skill animation built as one nested chain on the pipeline root.
 */
public final class SkillEffectType355 extends SkillEffect {
    public SkillEffectType355(Unit unit) {
        super(unit);
    }

    @Override
    public final SkillEffect returnSelf1() {
        (this.pendingSequence = Pipeline2.combine(Chains.make(Sequence.blend(ChainCombiner.combineChains(Chain.create().beginParallel().then(buildPositionAction(0, 0.4f)).end().beginParallel().then(buildMoveAction((byte) 2, (short) 1438, 1, 14, 0.0f, 0.859375f, this.caster)).then(buildMoveAction((byte) 2, (short) 1438, 2, 14, 83.333336f, 0.546875f, this.caster)).then(buildMoveAction((byte) 2, (short) 1438, 1, 14, 166.66667f, 0.3125f, this.caster)).metaOrElse(spawnAutoEffect(528)), buildControllerAction(-1, 528, 0, 9, 8, 0.5f)).then(buildMoveAction((byte) 2, (short) 1483, 2, 14, 0.0f, 0.703125f, this.caster)), buildDecalFade(14, 0.75f, 0.0f, 0.8125f, BinaryDecoding.rgb555ToColor(32767)), 0.6f).then(buildDecalFade(14, 0.75f, 0.8125f, 0.0f, BinaryDecoding.rgb555ToColor(32767))).then(buildControllerAction(-1, 528, 1, 9, 8, 0.5f)), buildMoveAction((byte) 2, (short) 1358, 2, 14, 1000.0f, 0.8984375f, this.caster)), buildFadeAction(0.4f, 0.0f))).start(this.scene.timeline);
        // The scene is given the chain only after start has been called on it.
        this.scene.setPendingChain(this.pendingSequence);
        return this;
    }
}
