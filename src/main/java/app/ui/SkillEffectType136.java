/*
 * Starts from a 0.6F scaled seed built by CdFactory and nests two ChainFactory.parallel calls. The
 * inner call pairs the builder with a move for id 1420, and the outer call pairs that result with
 * a scale animation, before a closing 0.6F delay. The finished chain goes into pendingSequence, is
 * attached to the scene timeline and is set as the scene's pending chain.
 */
package app.ui;

/**
 * Skill effect that chains move, controller, refresh and scale steps
 * into one animation and plays it on the scene.
 */
public final class SkillEffectType136 extends SkillEffect
{
    public SkillEffectType136(Unit caster)
    {
        super(caster);
    }

    @Override
    public final SkillEffect returnSelf1()
    {
        Chain sequence;
        // Innermost first, the seed runs a move animation, a move for id 1421 at offset 0, a block
        // holding a 0.6F delay, and a move for id 1424 at 166.67. The inner parallel adds id 1420
        // at 250, after which effect 301 is spawned, its controller steps 0 and 1 follow, and
        // refresh index 16 is set to 1. Index 16 returns to 0 only after the scale animation is
        // paired in.
        sequence = ChainFactory.parallel(
            ChainFactory.parallel(
                CdFactory.createScaled(0.6F)
                    .then(
                        this.buildMoveAnimation(
                            14, 2, 1, 0.032F, 0.032F, 1.0F, 1.0F))
                    .then(
                        this.buildMoveAction(
                            (byte)2,
                            (short)1421,
                            1,
                            14,
                            0.0F,
                            0.9375F,
                            this.caster))
                    .pop()
                    .beginParallel()
                    .pushDelay(0.6F)
                    .pop()
                    .beginParallel()
                    .then(
                        this.buildMoveAction(
                            (byte)2,
                            (short)1424,
                            2,
                            16,
                            166.66667F,
                            0.9375F,
                            this.caster)),
                this.buildMoveAction(
                    (byte)2,
                    (short)1420,
                    1,
                    16,
                    250.0F,
                    0.78125F,
                    this.caster))
                .withEffect(this.spawnAutoEffect(301))
                .then(
                    this.buildControllerAction(-1, 301, 0, 11, 8, 0.4F))
                .then(
                    this.buildControllerAction(-1, 301, 1, 11, 8, 0.4F))
                .then(this.buildRefreshAction(16, 1)),
            this.buildScaleAnimation(
                16, 2, 1, 0.016F, 0.032F, 0.30004883F, -0.30004883F))
            .then(this.buildRefreshAction(16, 0))
            .pushDelay(0.6F)
            .pop()
            .beginParallel()
            .pop();
        // The field is assigned before attachTo, so setPendingChain receives the same chain that
        // was attached.
        this.pendingSequence = sequence;
        sequence.attachTo(this.scene.timeline);
        this.scene.setPendingChain(this.pendingSequence);
        return this;
    }
}
