/*
 * Builds one chain in a single nested expression. It holds a position group, moves, a scale
 * animation, another move, spawned effect 576 with controllers 0 and 3, and a second position
 * step. A later group adds moves, controllers 4, 5, 1 and 2 and a refresh, is joined with a move
 * animation, and is closed by a fade and a refresh reset. The expression ends by calling setLayer
 * with the scene timeline.
 */
package app.ui;

public final class SkillEffectType401 extends SkillEffect
{
  public SkillEffectType401(Unit caster)
  {
    super(caster);
  }

  // Builds the effect's action sequence and hands it to the scene.
  @Override
  public final SkillEffect returnSelf1()
  {
    (this.pendingSequence = Chains.wrap(ChainFactory.addTimed(ChainFactory.addTimed(ChainCombiner.combineChains(Chain.create().begin().add(buildPositionAction(0, 0.4F)).end().begin()
      .add(buildMoveAction((byte)2, (short)1452, 1, 14, 0.0F, 0.625F, caster))
      .add(buildMoveAction((byte)2, (short)1415, 2, 14, 0.0F, 0.9921875F, caster)),
      buildScaleAnimation(14, 3, 1, 0.016F, 0.064F, 0.30004883F, -0.30004883F))
    .add(buildMoveAction((byte)2, (short)1897, 2, 16, 0.0F, 0.9921875F, caster))
    .addEffect(spawnAutoEffect(576))
    .add(buildControllerAction(-1, 576, 0, 9, 8, 0.5F)), buildControllerAction(-1, 576, 3, 9, 8, 0.125F), 0.6F)
    .add(buildPositionAction(1, 0.4F)).end()
    .end()
    .end()
    .begin()
    .add(buildMoveAction((byte)2, (short)1511, 2, 16, 0.0F, 0.3125F, caster))
    .add(buildMoveAction((byte)2, (short)1651, 1, 16, 0.0F, 0.9375F, caster))
    .add(buildControllerAction(-1, 576, 4, 11, 8, 0.5F))
    .add(buildControllerAction(-1, 576, 5, 11, 8, 0.5F))
    .add(buildControllerAction(-1, 576, 1, 11, 8, 0.25F)),
    	  		buildControllerAction(-1, 576, 2, 11, 8, 0.5F), 0.08F).add(buildRefreshAction(16, 1)),
    	  		buildMoveAnimation(16, 2, 6, 0.016F, 0.032F, 0.19995117F, 0.0F)).add(buildFadeAction(0.4F, 0.0F)).add(buildRefreshAction(16, 0)).end().begin().end()).setLayer(this.scene.timeline);
    // Reads the field assigned inside the expression above, so the finished chain is what gets
    // passed.
    this.scene.setPendingChain(this.pendingSequence);

    return this;
  }
}
