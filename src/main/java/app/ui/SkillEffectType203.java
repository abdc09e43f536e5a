/*
 * Defines a skill effect around auto effect 369. returnSelf1 builds a position group and then a
 * group of caster moves, a center effect and controller step 0. After a 0.2 delay, it combines a
 * decal fade and a move animation on 14 with a scale animation. The chain is bound to the scene
 * timeline and passed to the scene.
 */
package app.ui;

public final class SkillEffectType203 extends SkillEffect {

    public SkillEffectType203(final Unit caster) {
        super(caster);
    }

    @Override
    public final SkillEffect returnSelf1() {
        // The twelve moves form six pairs: move 1418 at 0, 200, …, 1000 with value 0.9375, and
        // move 1376 at each of those offsets plus 166.67 with value 0. For example, 1418 runs at
        // 400 and 1376 at 566.6667. Refresh 14 is set to 1 before the delay and to 0 at the end.
        // The decal fade rises from 0 to 0.625 and later falls from 0.625 back to 0. The trailing
        // beginGroup().endGroup() adds an empty group.
        pendingSequence = Chains.combine(
            Chain.create().beginGroup()
                .add(buildPositionAction(0, 0.4f))
                .endGroup().beginGroup()
                .add(buildMoveAction((byte) 2, (short) 1418, 1, 14, 0, 0.9375f, caster))
                .add(buildMoveAction((byte) 2, (short) 1376, 1, 14, 166.66667f, 0, caster))
                .add(buildMoveAction((byte) 2, (short) 1418, 1, 14, 200, 0.9375f, caster))
                .add(buildMoveAction((byte) 2, (short) 1376, 1, 14, 366.66666f, 0, caster))
                .add(buildMoveAction((byte) 2, (short) 1418, 1, 14, 400, 0.9375f, caster))
                .add(buildMoveAction((byte) 2, (short) 1376, 1, 14, 566.6667f, 0, caster))
                .add(buildMoveAction((byte) 2, (short) 1418, 1, 14, 600, 0.9375f, caster))
                .add(buildMoveAction((byte) 2, (short) 1376, 1, 14, 766.6667f, 0, caster))
                .add(buildMoveAction((byte) 2, (short) 1418, 1, 14, 800, 0.9375f, caster))
                .add(buildMoveAction((byte) 2, (short) 1376, 1, 14, 966.6667f, 0, caster))
                .add(buildMoveAction((byte) 2, (short) 1418, 1, 14, 1000, 0.9375f, caster))
                .add(buildMoveAction((byte) 2, (short) 1376, 1, 14, 1166.6666f, 0, caster))
                .add(buildCenterEffect(1, 0, 320, 1600))
                .attach(spawnAutoEffect(369))
                .add(buildControllerAction(-1, 369, 0, 9, 8, 0.5f))
                .add(buildRefreshAction(14, 1))
                .end()
                .delay(0.2f)
                .beginGroup()
                .add(buildDecalFade(14, 1, 0, 0.625f, BinaryDecoding.rgb555ToColor(31)))
                .add(buildMoveAnimation(14, 2, 4, 0.016f, 0.016f, 0.19995117f, 0)),
            buildScaleAnimation(14, 2, 1, 0.016f, 0.16f, 0.100097656f, -0.100097656f)
        )
                .add(buildDecalFade(14, 1, 0.625f, 0, BinaryDecoding.rgb555ToColor(31)))
                .add(buildFadeAction(0.4f, 0))
                .add(buildRefreshAction(14, 0))
                .endGroup().beginGroup()
                .endGroup();
        // Bind only after the full combine, so the bound chain and the scene's pending chain are
        // the same object.
        pendingSequence.bindTo(scene.timeline);
        scene.setPendingChain(pendingSequence);
        return this;
    }
}
