/*
 * Builds this skill's chain as four beginParallel blocks, one after another. The first holds the
 * position action with target 18 hidden. The second holds two caster moves, effect 690 with five
 * controller actions, a move and a scale animation, and refresh 1. The third refreshes 0, fades
 * and shows 18 again, and the fourth is empty. The chain is attached to the scene timeline and set
 * as the scene's pending chain.
 */
package app.ui;

public final class SkillEffectType525 extends SkillEffect
{
    public SkillEffectType525(Unit caster)
    {
        super(caster);
    }

    // Builds the action sequence and hands it to the scene
    @Override
    public final SkillEffect returnSelf1()
    {
        // The fractions are constant float expressions: 2.0F / 5.0F is 0.4, 1000.0F / 4.0F is
        // 250.0 and 1.0F / 4.0F is 0.25. Hide and unhide use with(), while the other steps use
        // add().
        pendingSequence = Chain.create()
                .beginParallel()
                    .add(buildPositionAction(1, 2.0F / 5.0F))
                    .with(makeHiddenAction(18, true))
                    .end()
                .beginParallel()
                    .add(buildMoveAction((byte)2, (short)1438, 1, 16, 0.0F, 0.9921875F, caster))
                    .add(buildMoveAction((byte)2, (short)1475, 2, 16, 1000.0F / 4.0F, 0.9375F, caster))
                    .with(spawnAutoEffect(690))
                    .add(buildControllerAction(-1, 690, 0, 11, 8, 1.0F / 4.0F))
                    .add(buildControllerAction(-1, 690, 1, 11, 8, 1.0F / 4.0F))
                    .add(buildControllerAction(-1, 690, 2, 11, 8, 1.0F / 4.0F))
                    .add(buildControllerAction(-1, 690, 3, 11, 8, 1.0F / 4.0F))
                    .add(buildControllerAction(-1, 690, 4, 11, 8, 1.0F / 4.0F))
                    .add(buildMoveAnimation(16, 2, 12, 0.0F, 0.032F, 1.0F, 0.0F))
                    .add(buildScaleAnimation(16, 2, 1, 0.0F, 0.064F, 0.30004883F, -0.30004883F))
                    .add(buildRefreshAction(16, 1))
                    .end()
                .beginParallel()
                    .add(buildRefreshAction(16, 0))
                    .add(buildFadeAction(2.0F / 5.0F, 0.0F))
                    .with(makeHiddenAction(18, false))
                    .end()
                .beginParallel()
                .end();

        // attach binds the chain built above to the scene timeline before setPendingChain hands it
        // to the scene.
        pendingSequence.attach(scene.timeline);
        scene.setPendingChain(pendingSequence);
        return this;
    }
}
