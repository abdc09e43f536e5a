/*
 * Assembles the sequence for effect 679 as one expression. An inner chain of caster moves, a
 * position step, the spawn and controller actions is joined with controller 1 at 0.32. Two
 * ChainFactory.build calls then wrap it, adding a final 1420 caster move at 0.52 and a
 * controller-0 action at 0.72, before the fade and both refresh resets. The result is kept in
 * pendingSequence, started on scene.timeline and registered with the scene.
 */
package app.ui;

// app/ui/SkillEffectType514
public final class SkillEffectType514 extends SkillEffect {
    /**
     * Same build pattern as the other stage builders, but this chain is passed through
     * ChainFactory.build twice, with offsets 0.32 and 0.52, and then 0.72.
     */
    public SkillEffectType514(Unit self) { super(self); }
    /**
     * The assignment sits inside the parentheses, so pendingSequence holds the chain after the
     * trailing close, open and close calls, and start(scene.timeline) runs on that same chain; its
     * return value is not kept. The five 1420 moves are spaced 166.67 apart, from 0 to 666.67, and
     * the last of them is the argument of the inner build. Refresh 14 is set to 1 before the scale
     * and reset with 16 at the end.
     */
    @Override
    public final SkillEffect returnSelf1() {
        (pendingSequence = ChainFactory.build(ChainFactory.build(Chains.join(Chain.create().open()
                .then(buildMoveAction((byte) 2, (short) 1426, 1, 14, 0.0f, 0.625f,
                        caster))
                .then(buildMoveAction((byte) 2, (short) 1426, 1, 14, 666.6667f, 0.3125f,
                        caster))
                .then(buildPositionAction(0, 0.3f))
                .also(spawnAutoEffect(679))
                .close()
                .open()
                .then(buildControllerAction(-1, 679, 0, 11, 8, 0.25f))
                .then(buildMoveAction((byte) 2, (short) 1444, 1, 14, 0.0f, 0.9921875f,
                        caster))
                .then(buildRefreshAction(14, 1)),
                buildControllerAction(-1, 679, 1, 9, 8, 0.25f), 0.32f)
                .then(buildPositionAction(1, 0.25f))
                .then(buildScaleAnimation(16, 2, 6, 0.0f, 0.064f, -0.19995117f,
                        0.19995117f))
                .then(buildMoveAction((byte) 2, (short) 1420, 1, 16, 0.0f, 0.859375f,
                        caster))
                .then(buildMoveAction((byte) 2, (short) 1420, 2, 16, 166.66667f, 0.78125f,
                        caster))
                .then(buildMoveAction((byte) 2, (short) 1420, 1, 16, 333.33334f, 0.9375f,
                        caster))
                .then(buildMoveAction((byte) 2, (short) 1420, 2, 16, 500.0f, 0.9921875f,
                        caster)),
                buildMoveAction((byte) 2, (short) 1420, 1, 16, 666.6667f, 0.9921875f,
                        caster), 0.52f),
                buildControllerAction(-1, 679, 0, 11, 8, 0.5f), 0.72f)
                .then(buildFadeAction(0.3f, 0.0f))
                .then(buildRefreshAction(14, 0))
                .then(buildRefreshAction(16, 0))
                .close()
                .close()
                .close()
                .open()
                .close())
                .start(scene.timeline);
        // pendingSequence is the outer result of both ChainFactory.build calls, so registration
        // covers the whole nested chain.
        scene.setPendingChain(pendingSequence);
        // Returns this, so calls on the effect can go on.
        return this;
    }
}
