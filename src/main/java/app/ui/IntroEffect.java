/*
 * Builds the caster's intro as one chained timeline of position, tint, decal, move and controller
 * actions. It starts the chain on the scene's timeline, registers it as the scene's pending chain
 * and returns this effect.
 */
package app.ui;

public final class IntroEffect extends SkillEffect {

    public IntroEffect(Unit caster) {
        super(caster);
    }

    /**
     * The chain is built inside out. The opening sequence is merged with a fourth controller
     * action by ChainMerge.merge at 1.6f, then extended and overlapped with a fifth move by
     * ChainFactory.overlap at 2.0f, then joined with a move animation by Chains.join. The closing
     * steps reverse opening ones: tint 0.75f back to 0f, refresh 16 and 14 set back to 0, then a
     * fade.
     */
    @Override
    public final SkillEffect returnSelf1() {
        (pendingSequence = Chains.join(
            ChainFactory.overlap(ChainMerge.merge(Chain.create()
                    .begin()
                    .then(buildPositionAction(0, 0.4f))
                    .then(buildRefreshAction(14, 1))
                    .then(applyTint(4, 0, 0f, 0.75f, 0.05f))
                    .then(buildDecalFade(14, 1.75f, 0, 0.5f, BinaryDecoding.rgb555ToColor(32767)))
                    .then(buildMoveAction((byte)2, (short) 1713, 1, 14, 0f, 0.8984375f, caster))
                    .then(buildMoveAction((byte)2, (short) 1376, 1, 14, 1333.3334f, 0f, caster))
                    .then(buildCenterEffect(1, 0, 0f, 1200f))
                    .then(buildMoveAction((byte)2, (short) 1510, 2, 14, 1333.3334f, 0.9375f, caster))
                    .attach(this.spawnAutoEffect(583))
                    .then(buildControllerAction(-1, 583, 2, 9, 8, 0.5f))
                    .then(buildControllerAction(-1, 583, 1, 9, 11, 0.5f))
                    .then(buildControllerAction(-1, 583, 0, 11, 8, 0.5f)),
                    buildControllerAction(-1, 583, 3, 11, 8, 0.5f), 1.6f
                )
                .then(buildDecalFade(14, 0.5f, 0.5f, 0f, BinaryDecoding.rgb555ToColor(32767)))
                .then(buildPositionAction(1, 0.4f))
                .then(buildMoveAction((byte)2, (short) 1421, 1, 16, 500f, 0.8984375f, caster))
                .then(buildMoveAction((byte)2, (short) 1421, 1, 16, 583.3333f, 0.8984375f, caster))
                .then(buildMoveAction((byte)2, (short) 1421, 1, 16, 666.6667f, 0.8984375f, caster))
                .then(buildMoveAction((byte)2, (short) 1421, 1, 16, 750f, 0.8984375f, caster)),
                buildMoveAction((byte)2, (short) 1421, 1, 16, 833.3333f, 0.8984375f, caster),
                2.0f).then(buildRefreshAction(16, 1)),
                buildMoveAnimation(16, 2, 3, 0.032f, 0.016f, 0.30004883f, 0f))
                .then(applyTint(4, 0, 0.75f, 0f, 0.05f))
                .then(buildRefreshAction(16, 0))
                .then(buildRefreshAction(14, 0))
                .then(buildFadeAction(0.4f, 0f))
                .end().begin().end()
        ).start(scene.timeline);
        // pendingSequence was assigned and started inside the expression above, so the scene
        // receives a chain already started.
        scene.setPendingChain(pendingSequence);
        return this;
    }
}
