/*
 * Moves the caster with action 2033 three times and 1462 twice, spawns auto effect 320 and runs
 * its controllers 1 and 0, blending in two more controller 0 copies at 0.6 and 1.2. It then
 * refreshes 14 to 1, fades, and refreshes 14 back to 0. The wrapped chain is stored in
 * pendingSequence, started on the scene timeline and handed to the scene.
 */
package app.ui;

/**
 * Skill animation built as one nested chain on the pipeline root.
 */
public final class SkillEffectType156 extends SkillEffect {
    public SkillEffectType156(Unit unit) {
        super(unit);
    }

    @Override
    public final SkillEffect returnSelf1() {
        (this.pendingSequence = ChainFactory.wrap(Sequence.blend(ChainCombiner.combineChains(Chain.create().freeze().then(buildPositionAction(0, 0.4f)).then(buildMoveAction((byte) 2, (short) 2033, 1, 14, 333.33334f, 0.9921875f, this.caster)).then(buildMoveAction((byte) 2, (short) 2033, 1, 14, 1166.6666f, 0.9921875f, this.caster)).then(buildMoveAction((byte) 2, (short) 2033, 1, 14, 1666.6666f, 0.9921875f, this.caster)).then(buildMoveAction((byte) 2, (short) 1462, 2, 14, 333.33334f, 0.859375f, this.caster)), buildMoveAction((byte) 2, (short) 1462, 2, 14, 1416.6666f, 0.859375f, this.caster)).metaOrElse(spawnAutoEffect(320)).then(buildControllerAction(-1, 320, 1, 9, 8, 0.5f)), buildControllerAction(-1, 320, 0, 9, 8, 0.5f), 0.6f), buildControllerAction(-1, 320, 0, 9, 8, 0.5f), 1.2f).then(buildControllerAction(-1, 320, 1, 9, 8, 0.5f)).then(buildControllerAction(-1, 320, 0, 9, 8, 0.5f)).then(buildRefreshAction(14, 1)).loop().loop().loop().freeze().then(buildFadeAction(0.4f, 0.0f)).then(buildRefreshAction(14, 0)).loop().freeze().loop()).start(this.scene.timeline);
        // The scene receives the field set in the expression above, the same chain that start was
        // called on.
        this.scene.setPendingChain(this.pendingSequence);
        return this;
    }
}
