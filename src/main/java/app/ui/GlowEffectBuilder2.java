/*
 * Builds two variants of a caster-bound skill effect as action chains and hands each to the scene.
 * Each method composes move, refresh, position, controller, fade and animation steps with the
 * Chain builder and joins sub-chains with ChainOps.merge. It stores the result in pendingSequence,
 * attaches it to scene.timeline, registers the same chain with scene.setPendingChain and returns
 * this. returnSelf2 opens like returnSelf1 but uses effect id 516 instead of 515, and it adds a
 * block delayed by 0.12 with scale animations, extra moves and a controller copy.
 */
package app.ui;

public final class GlowEffectBuilder2 extends SkillEffect {

    /**
     * The caster, scene and pendingSequence fields used below are inherited, not declared here.
     */
    public GlowEffectBuilder2(Unit unit) {
        super(unit);
    }

    /**
     * Eight move steps for 1513 differ only in their start value, forming two runs of four spaced
     * 83.33 apart (0 to 250, then 500 to 750), and a 1452 move follows at the final 750.
     * ChainOps.merge takes the chain built so far and the buildMoveAnimation result as its two
     * arguments, and later calls continue on the merged chain.
     */
    @Override
    public final SkillEffect returnSelf1() {
        (pendingSequence = ChainOps.merge(Chain.create().beginParallel()
                    .then(buildMoveAction((byte)2, (short)1513, 1, 14, 0.0f, 0.859375f, caster))
                    .then(buildMoveAction((byte)2, (short)1513, 1, 14, 83.333336f, 0.859375f, caster))
                    .then(buildMoveAction((byte)2, (short)1513, 1, 14, 166.66667f, 0.859375f, caster))
                    .then(buildMoveAction((byte)2, (short)1513, 1, 14, 250.0f, 0.859375f, caster))
                    .then(buildMoveAction((byte)2, (short)1513, 1, 14, 500.0f, 0.859375f, caster))
                    .then(buildMoveAction((byte)2, (short)1513, 1, 14, 583.3333f, 0.859375f, caster))
                    .then(buildMoveAction((byte)2, (short)1513, 1, 14, 666.6667f, 0.859375f, caster))
                    .then(buildMoveAction((byte)2, (short)1513, 1, 14, 750.0f, 0.859375f, caster))
                    .then(buildMoveAction((byte)2, (short)1452, 2, 16, 750.0f, 0.9375f, caster))
                    .then(buildRefreshAction(14, 1))
                    .rewind()
                    .beginParallel()
                    .then(buildPositionAction(0, 0.25f))
                    .or(spawnAutoEffect(515))
                    .then(buildControllerAction(-1, 515, 0, 9, 8, 0.5f))
                    .then(buildRefreshAction(16, 1))
                    .beginSequence()
                    .setSpeed(0.8f)
                    .beginParallel()
                    .then(buildPositionAction(1, 0.25f)),
                    buildMoveAnimation(16, 2, 7, 0.016f, 0.016f, 0.19995117f, 0.0f))
                    .then(buildRefreshAction(16, 0))
                    .then(buildFadeAction(0.25f, 0.0f))
                    .then(buildRefreshAction(14, 0))
                    .rewind()
                    .beginParallel()
                    .rewind()).attachTo(scene.timeline);
        // This runs after attachTo, so the scene receives a chain that is already on its timeline.
        // The assignment inside the expression above is what fills pendingSequence for this call.
        scene.setPendingChain(pendingSequence);
        // Returning this lets callers keep calling SkillEffect methods on the same effect.
        return this;
    }

    /**
     * The opening steps match returnSelf1 but use 516 and controller argument 1. That first part
     * is wrapped in ChainSteps.delayed together with buildControllerCopy and 0.12. It is then
     * merged again with a scale animation on 14 that runs 0.3 to -0.3, mirroring the earlier -0.3
     * to 0.3 on 16, under speed 0.92.
     */
    @Override
    public final SkillEffect returnSelf2() {
        (pendingSequence = ChainOps.merge(ChainSteps.delayed(ChainOps.merge(Chain.create().beginParallel()
                    .then(buildMoveAction((byte)2, (short)1513, 1, 14, 0.0f, 0.859375f, caster))
                    .then(buildMoveAction((byte)2, (short)1513, 1, 14, 83.333336f, 0.859375f, caster))
                    .then(buildMoveAction((byte)2, (short)1513, 1, 14, 166.66667f, 0.859375f, caster))
                    .then(buildMoveAction((byte)2, (short)1513, 1, 14, 250.0f, 0.859375f, caster))
                    .then(buildMoveAction((byte)2, (short)1513, 1, 14, 500.0f, 0.859375f, caster))
                    .then(buildMoveAction((byte)2, (short)1513, 1, 14, 583.3333f, 0.859375f, caster))
                    .then(buildMoveAction((byte)2, (short)1513, 1, 14, 666.6667f, 0.859375f, caster))
                    .then(buildMoveAction((byte)2, (short)1513, 1, 14, 750.0f, 0.859375f, caster))
                    .then(buildMoveAction((byte)2, (short)1452, 2, 16, 750.0f, 0.9375f, caster))
                    .then(buildRefreshAction(14, 1))
                    .rewind()
                    .beginParallel()
                    .then(buildPositionAction(0, 0.25f))
                    .or(spawnAutoEffect(516))
                    .then(buildControllerAction(-1, 516, 1, 9, 8, 0.5f))
                    .then(buildRefreshAction(16, 1))
                    .beginSequence()
                    .setSpeed(0.8f)
                    .beginParallel()
                    .then(buildPositionAction(1, 0.25f)),
                    buildMoveAnimation(16, 2, 7, 0.016f, 0.016f, 0.19995117f, 0.0f))
                    .then(buildRefreshAction(16, 0))
                    .rewind()
                    .beginParallel()
                    .then(buildScaleAnimation(16, 2, 1, 0.016f, 0.064f, -0.30004883f, 0.30004883f))
                    .then(buildMoveAction((byte)2, (short)1787, 1, 2, 0.0f, 0.9375f, caster))
                    .then(buildMoveAction((byte)2, (short)1434, 2, 2, 0.0f, 0.78125f, caster)),
                    buildControllerCopy(516, 0, 11, 9, 0.5f, 552.0f), 0.12f)
                    .then(buildPositionAction(0, 0.25f))
                    .rewind()
                    .rewind()
                    .beginSequence()
                    .setSpeed(0.92f)
                    .beginParallel(),
                    buildScaleAnimation(14, 2, 1, 0.016f, 0.064f, 0.30004883f, -0.30004883f))
                    .then(buildRefreshAction(14, 0))
                    .then(buildFadeAction(0.25f, 0.0f))
                    .rewind()
                    .beginParallel()
                    .rewind()).attachTo(scene.timeline);
        // The order matches returnSelf1: attach to the timeline first, then register with the
        // scene.
        scene.setPendingChain(pendingSequence);
        return this;
    }
}
