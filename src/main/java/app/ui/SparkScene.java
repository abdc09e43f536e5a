/*
 * Builds a spark skill animation chain, binds it to the scene timeline and queues it as the
 * scene's pending chain.
 */
package app.ui;

public final class SparkScene extends SkillEffect {
    public SparkScene(Unit caster) { super(caster); }

    /**
     * Nesting order: a 0.6f-scaled chain of move actions that spawns effect 289 is merged with a
     * controller copy at 0.4f, then with a controller action at 0.12f, and Chains.blend joins the
     * result to a final move action. refresh(16, 1) and refresh(16, 0) bracket the two decal
     * fades, which use one color and swap their third and fourth arguments.
     */
    @Override
    public final SkillEffect returnSelf1() {
        (pendingSequence = Chains.blend(
                              ChainFactory.merge(
                                    ChainFactory.merge(CdFactory.createScaled(0.6f)
                                                              .then(buildMoveAction((byte) 2, (short) 1510, 1, 14, 0, 0.859375f, caster))
                                                              .then(buildMoveAction((byte) 2, (short) 1480, 2, 16, 0, 0.78125f, caster))
                                                              .then(buildMoveAction((byte) 2, (short) 1376, 2, 16, 1000f, 0, caster))
                                                              .with(spawnAutoEffect(289)),
                                          buildControllerCopy(289, 1, 9, 11, 0.5f, 360.0f), 0.4f)
                                          .then(buildPositionAction(1, 0.4f))
                                          .end()
                                          .end()
                                          .end()
                                    .barrier()
                                    .then(buildRefreshAction(16, 1)),
                              buildControllerAction(-1, 289, 0, 11, 8, 0.5f), 0.12f)
                        .then(buildDecalFade(16, 0.75f, 0, 0.75f, BinaryDecoding.rgb555ToColor(30750)))
                        .then(buildScaleAnimation(16, 2, 1, 0.016f, 0.032f, 0.30004883f, -0.30004883f)),
                              buildMoveAction((byte) 2, (short) 1478, 2, 16, 0, 0.9375f, caster))
                        .then(buildFadeAction(0.4f, 0))
                        .then(buildDecalFade(16, 0.75f, 0.75f, 0, BinaryDecoding.rgb555ToColor(30750)))
                        .then(buildRefreshAction(16, 0))
                        .end()
                        .barrier()
                        .end()
        ).bindTo(scene.timeline);
        // Receives the blend result held in pendingSequence.
        scene.setPendingChain(pendingSequence);
        return this;
    }
}
