/*
 * Builds the effect's animation chain for the caster in two steps, binds it to the scene's
 * timeline and hands it to the scene as the pending chain. The first step combines position,
 * refresh, tint, decal and move actions with an overlaid controller action, then adds a run of
 * tint swings. After a 0.24 delay, the second step adds a move and four controller actions, then a
 * refresh and a fade.
 */
package app.ui;

public final class StageTwoBuilder2 extends SkillEffect {
  public StageTwoBuilder2(Unit unit) {
    super(unit);
  }

  @Override
  public final SkillEffect returnSelf1() {
    // The tint calls alternate from 0.0 to 0.5 and back, the first pair with a last argument of
    // 0.05 and the later ones with 0.025; each merge adds the next call.
    var chainA =
        ChainMerger.merge(
            ChainMerger.merge(
                ChainMerger.merge(
                    ChainCombiner.combineChains(
                        ChainFactory.overlay(
                            Chain.create()
                                .beginStep()
                                .add(buildPositionAction(0, 0.4F))
                                .add(buildRefreshAction(14, 1))
                                .add(applyTint(2, 13311, 0.0F, 0.5F, 0.05F))
                                .add(buildDecalFade(14, 0.5F, 0.0F, 0.875F, BinaryDecoding.rgb555ToColor(13014)))
                                .attach(spawnAutoEffect(375))
                                .add(buildMoveAction((byte) 2, (short) 1522, 1, 14, 0.0F, 0.9921875F, caster))
                                .add(buildMoveAction((byte) 2, (short) 1431, 1, 14, 1250.0F, 0.46875F, caster))
                                .add(buildMoveAction((byte) 2, (short) 1431, 1, 14, 1750.0F, 0.46875F, caster))
                                .add(buildMoveAction((byte) 2, (short) 1401, 3, 14, 1166.6666F, 0.46875F, caster))
                                .add(buildMoveAction((byte) 2, (short) 1401, 3, 14, 1666.6666F, 0.46875F, caster))
                                .add(buildControllerAction(-1, 375, 1, 9, 8, 0.5F)),
                            buildControllerAction(-1, 375, 2, 9, 8, 0.5F),
                            0.6F)
                            .add(applyTint(2, 13311, 0.5F, 0.0F, 0.05F)),
                        buildDecalFade(14, 0.5F, 0.875F, 0.0F, BinaryDecoding.rgb555ToColor(13014))),
                    applyTint(2, 13311, 0.0F, 0.5F, 0.025F)),
                applyTint(2, 13311, 0.5F, 0.0F, 0.025F)),
            applyTint(2, 13311, 0.0F, 0.5F, 0.025F));

    // The step ends with position action 1, so position actions 0 and 1 bracket the first step.
    var mergedA =
        ChainMerger.merge(
                chainA,
                applyTint(2, 13311, 0.5F, 0.0F, 0.025F))
            .add(buildPositionAction(1, 0.4F))
            .endStep()
            .delay(0.24F)
            .beginStep();

    var rightBranch =
        ChainCombiner.combineChains(
            mergedA
                .add(buildMoveAction((byte) 2, (short) 1514, 2, 16, 0.0F, 0.9921875F, caster))
                .add(buildControllerAction(-1, 375, 0, 11, 8, 0.5F))
                .add(buildControllerAction(-1, 375, 3, 11, 8, 0.5F))
                .add(buildControllerAction(-1, 375, 4, 11, 8, 0.5F)),
            buildControllerAction(-1, 375, 5, 11, 8, 0.5F));

    // After the first finish, one more empty step is begun and finished.
    var finalChain =
        rightBranch
            .add(buildRefreshAction(14, 0))
            .add(buildFadeAction(0.4F, 0.0F))
            .finish()
            .beginStep()
            .finish();

    // The chain is stored and bound to scene.timeline before setPendingChain receives it;
    // returning this lets calls be chained.
    pendingSequence = finalChain;
    pendingSequence.bind(scene.timeline);

    scene.setPendingChain(pendingSequence);
    return this;
  }
}
