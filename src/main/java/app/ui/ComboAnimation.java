/*
 * Builds and starts one combo effect for the caster: a parallel group of position, refresh, move,
 * center-effect and five controller actions is passed to Builder.stagger with a sixth controller
 * action and 0.2. A refresh, a move animation, two refresh resets and a 0.4 fade follow. The
 * finished chain is attached to the scene timeline, and is also handed to the scene as its pending
 * chain.
 */
package app.ui;

public final class ComboAnimation extends SkillEffect {
  public ComboAnimation(Unit caster) { super(caster); }

  @Override
  public final SkillEffect returnSelf1() {
    // The second and third move actions share yStart as their start value, and only the second one
    // ends at yEnd.
    float yStart = 1166.6666f, yEnd = 0.0f;

    pendingSequence = Factory2.wrap(Factory3.combine(Builder.stagger(Chain.obtain()
                    .parallel()
                    .add(buildPositionAction(1,0.4f))
                    .add(buildRefreshAction(14,1))
                    .then(spawnAutoEffect(194))

                    .add(buildMoveAction((byte)2,(short)1445,1, 16,0f,0.8984375f,caster))
                    .add(buildMoveAction((byte)2,(short)1376,1, 16,yStart,yEnd,caster))
                    .add(buildCenterEffect(1, 0, 0.0f, 800.0f))
                    .add(buildMoveAction((byte)2,(short)1704,1, 16,yStart,0.9375f,caster))

                    .add(buildControllerAction(-1,194,0, 11,8, 0.5f))
                    .add(buildControllerAction(-1,194,2, 11,8, 0.5f))
                    .add(buildControllerAction(-1,194,4, 11,8, 0.5f))
                    .add(buildControllerAction(-1,194,1, 11,8, 0.5f))
                    .add(buildControllerAction(-1,194,3, 11,8, 0.5f)),

                buildControllerAction(-1,194,5, 11,8, 0.5f),0.2f
            ).add(buildRefreshAction(16,1)),

            buildMoveAnimation(16,2,12, 0.032f,0.016f,0.30004883f,0.0f))
            .add(buildRefreshAction(14,0)).add(buildRefreshAction(16,0)),

        buildFadeAction(0.4f,0.0f))

    .attachTo(scene.timeline);
    // pendingSequence already holds the chain attached on the previous statement, so the scene is
    // given that same running chain.
    scene.setPendingChain(pendingSequence);
    return this;
  }
}
