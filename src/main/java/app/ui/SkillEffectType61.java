/*
 * Builds a skill animation in returnSelf1, passes it to the scene's timeline through setLayer and
 * records it as the scene's pending chain. The chain starts from CdFactory.createScaled(0.6f),
 * carries seven buildMoveAction calls and two controller actions on number 222, and is later given
 * withSpeed(1.4f).
 */
package app.ui;

public final class SkillEffectType61 extends SkillEffect {
    public SkillEffectType61(Unit unit) { super(unit); }

    @Override public SkillEffect returnSelf1() {
        // The six 1529 moves have fifth arguments from 1000f to 1833.3334f in steps of about
        // 166.67, and their third argument alternates 1, 2, 1, 2, 1, 2. ChainFactory.blend adds
        // controller 1 at 0.6f, Chains.merge adds buildMoveAnimation, and Pipeline2.combine adds
        // buildFadeAction(0.4f, 0f) last.
        pendingSequence = Pipeline2
            .combine(
                Chains.merge(
                    ChainFactory.blend(
                        CdFactory.createScaled(0.6f)
                        .append(buildMoveAction((byte) 2, (short) 1480, 1, 16, 0f, 0.9375f, caster))
                        .append(buildMoveAction((byte) 2, (short) 1529, 1, 16, 1000f, 0.9375f, caster))
                        .append(buildMoveAction((byte) 2, (short) 1529, 2, 16, 1166.6666f, 0.9375f, caster))
                        .append(buildMoveAction((byte) 2, (short) 1529, 1, 16, 1333.3334f, 0.9375f, caster))
                        .append(buildMoveAction((byte) 2, (short) 1529, 2, 16, 1500f, 0.9375f, caster))
                        .append(buildMoveAction((byte) 2, (short) 1529, 1, 16, 1666.6666f, 0.9375f, caster))
                        .append(buildMoveAction((byte) 2, (short) 1529, 2, 16, 1833.3334f, 0.9375f, caster))
                        .attach(spawnAutoEffect(222))
                        .append(buildControllerAction(-1, 222, 0, 9, 11, 0.625f)),
                        buildControllerAction(-1, 222, 1, 11, 8, 0.625f),
                        0.6f
                    )
                    .append(buildPositionAction(1, 0.4f))
                    .endGroup().endGroup().wrap().withSpeed(1.4f).group(),
                    buildMoveAnimation(16, 2, 4, 0.032f, 0.016f, 0.30004883f, 0f)
                )
                .append(buildRefreshAction(14, 0)),
                buildFadeAction(0.4f, 0f)
            );
        // setLayer runs before setPendingChain, so both calls act on the same finished sequence.
        pendingSequence.setLayer(scene.timeline);

        scene.setPendingChain(pendingSequence);
        return this;
    }

}
