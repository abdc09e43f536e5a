/*
 * Builds a short skill animation in returnSelf1, starts it on the scene's timeline and records it
 * as the scene's pending chain. Effect number 221 goes to spawnAutoEffect and to the single
 * buildControllerCopy call, and the caster from the constructor reaches the three buildMoveAction
 * calls.
 */
package app.ui;

public final class SkillEffectType60 extends SkillEffect {

    public SkillEffectType60(Unit unit) {
        super(unit);
    }

    /**
     * ChainFactory.overlap joins the first chain with buildControllerCopy(221, …) at 0.4f, and
     * Chains.combine then adds buildMoveAnimation. buildDecalFade(16, …) goes 0.0f to 0.625f
     * before combine and 0.625f to 0.0f after it, with the same color. buildRefreshAction(16, …)
     * is likewise set to 1 and later to 0.
     */
    @Override
    public final SkillEffect returnSelf1() {
        (this.pendingSequence = Chains.combine(
                ChainFactory.overlap(
                        Chain.create().begin().add(buildPositionAction(0, 0.4f))
                                .end().begin()
                                .add(buildMoveAction((byte) 2, (short) 1455, 1, 14, 0.0f, 0.859375f, caster))
                                .add(buildMoveAction((byte) 2, (short) 1450, 2, 14, 0.0f, 0.546875f, caster))
                                .add(buildMoveAction((byte) 2, (short) 1376, 2, 14, 1666.6666f, 0.0f, caster))
                                .add(buildCenterEffect(2, 0, 0.0f, 1280.0f))
                                .attach(spawnAutoEffect(221)),
                        buildControllerCopy(221, 0, 9, 11, 0.5f, 0.0f),
                        0.4f
                ).add(buildRefreshAction(16, 1))
                        .add(buildDecalFade(16, 1.0f, 0.0f, 0.625f, BinaryDecoding.rgb555ToColor(30735)))
                        .add(buildFadeAction(0.4f, 0.0f)),
                buildMoveAnimation(16, 2, 6, 0.016f, 0.032f, 0.19995117f, 0.0f)
        ).add(buildDecalFade(16, 1.0f, 0.625f, 0.0f, BinaryDecoding.rgb555ToColor(30735)))
                .add(buildRefreshAction(16, 0))
                .end().begin().end()
        ).start(this.scene.timeline);
        this.scene.setPendingChain(this.pendingSequence);
        return this;
    }
}
