/*
 * Builds one timed action chain for a skill effect and hands it to the scene. The chain has a
 * shared opening block, then a branch for each target, then one refresh callback per target and a
 * closing fade. The result is kept in pendingSequence, bound to the scene timeline and set as the
 * scene's pending chain, so caster, targets and scene must already be set when returnSelf1 runs.
 */
package app.ui;

public final class EffectChainBuilder extends SkillEffect {
    @Override
    public final SkillEffect returnSelf1() {
        // The trailing beginBlock stays open across the target loop and is closed by the lone
        // endBlock after it, so every target branch nests inside it.
        this.pendingSequence = Chain.create().append(buildPositionAction(1, 0.4f))
                .append(buildRefreshAction(16, 1)).beginBlock()
                .append(applyTint(2, 13311, 0.0f, 0.5f, 0.1f))
                .append(buildDecalFade(16, 0.75f, 0.0f, 0.875f, BinaryDecoding.rgb555ToColor(13014)))
                .append(buildMoveAction((byte) 2, (short) 1757, 1, 0, 500.0f, 0.9375f, this.caster)).endBlock().attach(spawnAutoEffect(1048)).attach(makeCustomEffectNamed("1048_2"))
                .beginBlock();
        BagIterator it = this.targets.iterator();
        int i = 0;
        while (it.hasNext()) {
            Unit unit = (Unit) it.next();
            // Each target branches off the shared chain, starting with a callback that passes the
            // unit to onTargetChanged, then five controller actions that differ only in the index
            // 0 to 4.
            Chain targetChain = this.pendingSequence.branch().attach(Action3.fromCallback((a, b) -> onTargetChanged(unit, a, b))).beginBlock().append(buildControllerAction(-1, 1048, 0, 11, 8, 0.5f)).append(buildControllerAction(-1, 1048, 1, 11, 8, 0.5f)).append(buildControllerAction(-1, 1048, 2, 11, 8, 0.5f)).append(buildControllerAction(-1, 1048, 3, 11, 8, 0.5f)).append(buildControllerAction(-1, 1048, 4, 11, 8, 0.5f));
            int i2 = 1516;
            // i is bumped before use, so the first target's move action gets 1, the second 2, and
            // so on.
            i++;
            // The tint and decal fade run the opening values backwards (0.5 to 0.0 and 0.875 to
            // 0.0), then both endBlock calls close this target's blocks.
            ChainCombiner.combineChains(targetChain, buildMoveAction((byte) 2, (short) i2, i, 11, 700.0f, 0.9375f, this.caster)).append(applyTint(2, 13311, 0.5f, 0.0f, 0.1f)).append(buildDecalFade(16, 0.75f, 0.875f, 0.0f, BinaryDecoding.rgb555ToColor(13014))).endBlock().endBlock();
        }
        this.pendingSequence.endBlock();
        BagIterator it2 = this.targets.iterator();
        while (it2.hasNext()) {
            Unit unit2 = (Unit) it2.next();
            // These refresh callbacks are attached only after the open block is closed, one per
            // target in iteration order.
            this.pendingSequence.attach(Action3.fromCallback((a2, b2) -> unit2.refresh()));
        }
        this.pendingSequence.append(buildFadeAction(0.4f, 0.0f));
        this.pendingSequence.bindTo(this.scene.timeline);
        this.scene.setPendingChain(this.pendingSequence);
        return this;
    }

    public EffectChainBuilder(Unit unit) {
        super(unit);
    }
}
