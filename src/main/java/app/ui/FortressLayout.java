/*
 * Builds and plays a looping skill effect for the caster unit passed to the constructor. The only
 * method assembles one long chain of steps, stores it in pendingSequence, starts it on the scene's
 * timeline and registers it with the scene. Position, move and tint steps all target the caster.
 */
package app.ui;

public final class FortressLayout extends SkillEffect {
    public FortressLayout(Unit unit) {
        super(unit);
    }

    /**
     * The chain opens with position and four caster moves, a centre effect, refresh (14,1), tint
     * and decal fade. Auto effect 375 and its controllers are blended with one more controller at
     * 1.2. Reverse tint and fade follow, then alternating tints and a move animation. A second
     * position and move are blended at 0.24, then come controllers 0, 3, 4 and 5, another
     * animation, refresh (14,0) and a fade. The whole chain is looped, frozen and looped again.
     */
    @Override
    public final SkillEffect returnSelf1() {
        (this.pendingSequence = Chains.make(Sequence.blend(ChainCombiner.combineChains(ChainCombiner.combineChains(ChainCombiner.combineChains(ChainCombiner.combineChains(Chains.make(Sequence.blend(Chain.create().freeze().then(buildPositionAction(0, 0.4f)).then(buildMoveAction((byte) 2, (short) 1458, 1, 14, 333.33334f, 0.9375f, this.caster)).then(buildMoveAction((byte) 2, (short) 1483, 2, 14, 0.0f, 0.78125f, this.caster)).then(buildMoveAction((byte) 2, (short) 1376, 2, 14, 1500.0f, 0.0f, this.caster)).then(buildMoveAction((byte) 2, (short) 1421, 1, 14, 2333.3333f, 0.8984375f, this.caster)).then(buildCenterEffect(2, 0, 0.0f, 1440.0f)).then(buildRefreshAction(14, 1)).then(applyTint(2, 13311, 0.0f, 0.5f, 0.05f)).then(buildDecalFade(14, 0.5f, 0.0f, 0.875f, BinaryDecoding.rgb555ToColor(13014))).metaOrElse(spawnAutoEffect(375)).then(buildControllerAction(-1, 375, 1, 9, 8, 0.5f)), buildControllerAction(-1, 375, 2, 9, 8, 0.5f), 1.2f).then(applyTint(2, 13311, 0.5f, 0.0f, 0.05f)), buildDecalFade(14, 0.5f, 0.875f, 0.0f, BinaryDecoding.rgb555ToColor(13014))), applyTint(2, 13311, 0.0f, 0.5f, 0.025f)), applyTint(2, 13311, 0.5f, 0.0f, 0.025f)), applyTint(2, 13311, 0.0f, 0.5f, 0.025f)).then(applyTint(2, 13311, 0.5f, 0.0f, 0.025f)), buildMoveAnimation(14, 2, 1, 0.016f, 0.032f, 1.0f, 0.0f)).then(buildPositionAction(1, 0.4f)).then(buildMoveAction((byte) 2, (short) 1505, 1, 16, 333.33334f, 0.9375f, this.caster)), buildMoveAction((byte) 2, (short) 1458, 2, 16, 333.33334f, 0.9375f, this.caster), 0.24f).then(buildControllerAction(-1, 375, 0, 11, 8, 0.5f)).then(buildControllerAction(-1, 375, 3, 11, 8, 0.5f)).then(buildControllerAction(-1, 375, 4, 11, 8, 0.5f)).then(buildControllerAction(-1, 375, 5, 11, 8, 0.5f)), buildMoveAnimation(16, 2, 3, 0.032f, 0.016f, 0.30004883f, 0.0f)).then(buildRefreshAction(14, 0)).then(buildFadeAction(0.4f, 0.0f)).loop().freeze().loop()).start(this.scene.timeline);
        // Registering must follow start so the scene holds the finished sequence.
        this.scene.setPendingChain(this.pendingSequence);
        // Returns itself so the caller can keep using the same effect object.
        return this;
    }
}
