/*
 * Builds a staged action chain for auto effect 3259 and registers it with the scene as the pending
 * chain. The stages are built in order: a first step of position, refresh, four move actions and
 * controllers; an overlay of a scale animation; combinations that add more controllers; a 0.4
 * delay before a second step; and a cleanup that ends with a fade. Each local variable holds the
 * chain of the stage before it, with that stage's actions added.
 */
package app.ui;

public final class SkillEffectType3259 extends SkillEffect {
  public SkillEffectType3259(Unit unit) {
    super(unit);
  }

  @Override
  public final SkillEffect returnSelf1() {
    // The four move actions alternate their third argument between 1 and 2 at offsets 0, 250, 500
    // and 750, each 250 apart, all with 1826 and 0.390625.
    var chainA =
        Chain.create()
            .beginStep()
            .add(buildPositionAction(0, 0.4F))
            .add(buildRefreshAction(14, 1))
            .add(buildMoveAction((byte) 2, (short) 1826, 1, 14, 0.0F, 0.390625F, caster))
            .add(buildMoveAction((byte) 2, (short) 1826, 2, 14, 250.0F, 0.390625F, caster))
            .add(buildMoveAction((byte) 2, (short) 1826, 1, 14, 500.0F, 0.390625F, caster))
            .add(buildMoveAction((byte) 2, (short) 1826, 2, 14, 750.0F, 0.390625F, caster))
            .attach(spawnAutoEffect(3259))
            .add(buildControllerAction(-1, 3259, 5, 9, 8, 0.25F))
            .add(buildControllerAction(-1, 3259, 6, 9, 8, 0.25F))
            .add(buildControllerAction(-1, 3259, 7, 9, 8, 0.25F))
            .add(buildControllerAction(-1, 3259, 8, 9, 8, 0.25F));

    // The scale animation on slot 14 is overlaid onto all of chainA with 0.2, instead of being
    // appended like the other actions.
    var overlaid =
        ChainFactory.overlay(
            chainA,
            buildScaleAnimation(14, 2, 4, 0.016F, 0.048F, 0.0F, 0.30004883F),
            0.2F
        );

    // Controller indices 0 to 2 are added here and index 3 is combined separately; indices 5 to 8
    // were added in chainA, so index 4 is the one left for the second step.
    var mergedASlow =
        ChainCombiner.combineChains(
            overlaid
                .add(buildControllerAction(-1, 3259, 0, 9, 8, 0.25F))
                .add(buildControllerAction(-1, 3259, 1, 9, 8, 0.25F))
                .add(buildControllerAction(-1, 3259, 2, 9, 8, 0.25F)),
            buildControllerAction(-1, 3259, 3, 9, 8, 0.25F)
        );

    // Position action 3 closes the first step, and the 0.4 delay matches the 0.4 passed to both
    // position actions.
    var baseStrip =
        mergedASlow
            .add(buildPositionAction(3, 0.4F))
            .endStep()
            .delay(0.4F)
            .beginStep();

    // The decal on slot 16 fades in here from 0 to 0.75, and the next stage fades it out from 0.75
    // to 0 with the same rgb555 color 22.
    var mergedASynced =
        Sequence.blend(
            baseStrip
                .add(buildMoveAction((byte) 2, (short) 1827, 1, 16, 0.0F, 0.9375F, caster))
                .add(buildMoveAction((byte) 2, (short) 1827, 1, 16, 300.0F, 0.9375F, caster))
                .add(buildMoveAction((byte) 2, (short) 1827, 1, 16, 500.0F, 0.9921875F, caster))
                .add(buildDecalFade(16, 0.5F, 0.0F, 0.75F, BinaryDecoding.rgb555ToColor(22))),
            buildControllerAction(-1, 3259, 4, 3, 8, 0.5F),
            0.6F);

    // Refresh 16 is set to 1 here and back to 0 in the cleanup stage, just as refresh 14 was set
    // to 1 in chainA and is reset there.
    var decalSynced =
        ChainCombiner.combineChains(
            mergedASynced
                .add(buildRefreshAction(16, 1))
                .add(buildDecalFade(16, 0.5F, 0.75F, 0.0F, BinaryDecoding.rgb555ToColor(22))),
            buildMoveAnimation(16, 2, 3, 0.032F, 0.016F, 0.0F, 0.30004883F)
        );

    var cleaned =
        decalSynced
            .add(buildRefreshAction(16, 0))
            .add(buildRefreshAction(14, 0));

    // The fade action is combined with the cleaned chain last, and the result is bound to the
    // scene timeline before it becomes pending.
    pendingSequence = Pipeline2.combine(cleaned, buildFadeAction(0.4F, 0.0F));
    pendingSequence.bind(scene.timeline);

    scene.setPendingChain(pendingSequence);
    return this;
  }
}
