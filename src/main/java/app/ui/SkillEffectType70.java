/*
 * Builds a skill animation in returnSelf1, binds it to the scene's timeline and records it as the
 * scene's pending chain. Nested Sequence.blend and Chains.crossfade calls add scale and move
 * animations at set points. Number 231 goes to spawnAutoEffect and to both controller actions.
 */
package app.ui;

public final class SkillEffectType70 extends SkillEffect {

    public SkillEffectType70(Unit to) {
        // The unit, named to here, goes straight to SkillEffect; the buildMoveAction calls read it
        // back through the inherited caster field.
        super(to);
    }

    @Override
    public final SkillEffect returnSelf1() {
        // Traced outward: Chains.crossfade adds a scale animation with 0.8000488F and 0.88F, then
        // the scale returns to 1.0F. The next Sequence.blend adds a move animation at 0.96F, and
        // the outer one adds controller 1 at 1.16f. SequenceOps.append closes with
        // buildMoveAnimation(16, 3, 3, …). The four 1475 moves step their fifth argument from
        // 1000.0F to 1500.0F by about 166.67, alternating the third argument 1, 2, 1, 2.
        // buildRefreshAction(14, …) is set to 1 first and to 0 near the end.
        this.pendingSequence = SequenceOps.append(
            Sequence.blend(
                Sequence.blend(
                    Chains.crossfade(Chain.create().begin()
                            .add(this.buildPositionAction(0, 0.4f))
                            .add(this.buildRefreshAction(14, 1))
                            .add(this.buildDecalFade(14, 1.25f, 0.75f, 0.0f, BinaryDecoding.rgb555ToColor(28)))
                            .add(this.buildMoveAction((byte) 2, (short) 1474, 1, 14, 0.0F, 0.9375F, this.caster))
                            .add(this.buildCenterEffect(1, 0, 0.0F, 320.0F))
                            .add(this.buildMoveAction((byte) 2, (short) 1475, 1, 16, 1000.0F, 0.9375F, this.caster))
                            .add(this.buildMoveAction((byte) 2, (short) 1475, 2, 16, 1166.6666F, 0.9375F, this.caster))
                            .add(this.buildMoveAction((byte) 2, (short) 1475, 1, 16, 1333.3334F, 0.9375F, this.caster))
                            .add(this.buildMoveAction((byte) 2, (short) 1475, 2, 16, 1500.0F, 0.9375F, this.caster))
                            .add(this.buildMoveAnimation(14, 2, 4, 0.032F, 0.016F, 0.0F, 0.19995117F)),
                            this.buildScaleAnimation(14, 1, 1, 0.016F, 0.192F, 0.8000488F, 0.8000488F),
                        0.88F)
                    .add(this.buildScaleAnimation(14, 1, 1, 0.016F, 0.032F, 1.0F, 1.0F)),
                    this.buildMoveAnimation(14, 2, 2, 0.032F, 0.016F, 0.0F, 0.19995117F),
                    0.96F)
                    .add(this.buildPositionAction(1, 0.4f))
                    .attach(this.spawnAutoEffect(231))
                    .add(this.buildControllerAction(-1, 231, 0, 11, 8, 0.5f)),
                this.buildControllerAction(-1, 231, 1, 11, 8, 0.5f),
                1.16f),
            this.buildMoveAnimation(16, 3, 3, 0.032F, 0.016F, 1.0F, 0.0F))
            .add(this.buildRefreshAction(14, 0))
            .add(this.buildFadeAction(0.4f, 0.0f))
            .end()
            .begin()
            .end();
        // bindTo runs before setPendingChain, so the scene records the sequence already bound to
        // its timeline.
        this.pendingSequence.bindTo(this.scene.timeline);
        this.scene.setPendingChain(this.pendingSequence);
        return this;
    }
}
