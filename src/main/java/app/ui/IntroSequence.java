/*
 * Plays the caster's intro as one timeline, in this order: three moves of the caster, a refresh
 * and an automatic effect, staggered controller steps on 565, a second refresh and a fade. The
 * built sequence is kept in pendingSequence and started on the scene's timeline. It is then handed
 * to the scene as its pending chain.
 */
package app.ui;

public final class IntroSequence extends SkillEffect {
  public IntroSequence(Unit caster) {
    super(caster);
  }

  /**
   * The three move actions run at 0, 300 and 600 and take 1, 2 and 1 as their third argument. In
   * the first batch of controller steps the fourth argument is 1, and in the second batch it is 0.
   * Each batch ends with actions 2 and 3, and the two refreshes pass 1 and then 0.
   */
  @Override
  public final SkillEffect returnSelf1() {
    // builds the effect timeline and starts it on the scene
    (pendingSequence = Timeline.join(
        Sequence.withDelay(
            Sequence.withDelay(
                Sequence.withDelay(
                    ChainFactory.withOffset(
                        Chain.create().begin()
                            .add(
                                buildMoveAction((byte) 2, (short) 1421, 1, 14, 0.0F, 0.8984375F, caster)
                            ).add(
                                buildMoveAction((byte) 2, (short) 1421, 2, 14, 300.0F, 0.8984375F, caster)
                            ).add(
                                buildMoveAction((byte) 2, (short) 1421, 1, 14, 600.0F, 0.8984375F, caster)
                            ).add(
                                buildRefreshAction(18, 1)
                            ).alongside(
                                spawnAutoEffect(565)
                            ).pause(0.8F),
                        buildControllerCopy(565, 1, 9, 1, 0.25F, 240.0F),
                        0.2F),
                    buildControllerCopy(565, 1, 9, 1, 0.25F, 240.0F),
                    0.4F)
                    .add(buildControllerCopy(565, 1, 9, 1, 0.25F, 240.0F))
                    .add(buildControllerAction(-1, 565, 2, 1, 8, 0.25F))
                    .add(buildControllerAction(-1, 565, 3, 1, 8, 0.25F))
                    .pause(0.8F),
                buildControllerCopy(565, 1, 9, 0, 0.25F, 240.0F),
                0.6F),
            buildControllerCopy(565, 1, 9, 0, 0.25F, 240.0F),
            0.8F)
            .add(buildControllerCopy(565, 1, 9, 0, 0.25F, 240.0F))
            .add(buildControllerAction(-1, 565, 2, 0, 8, 0.25F)),
        buildControllerAction(-1, 565, 3, 0, 8, 0.25F))
        .add(buildRefreshAction(18, 0))
        .add(buildFadeAction(0.4F, 0.0F))
        .end().begin()
        .end()).start(scene.timeline);
    // The scene gets the sequence only after start has already been called on it.
    scene.setPendingChain(pendingSequence);

    return this;
  }
}
