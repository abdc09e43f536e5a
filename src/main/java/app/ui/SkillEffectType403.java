/*
 * Builds a chain from Chain.obtain(). It combines, in order, a position step with a move, then
 * three more moves, spawned effect 578 with controllers 1, 2 and 3 and a refresh to 1, and then a
 * move animation. A fade, a refresh reset and an empty group end it. The assignment and the start
 * on the scene timeline share one expression.
 */
package app.ui;

public final class SkillEffectType403 extends SkillEffect {

  public SkillEffectType403(Unit caster) {
    super(caster);
  }

  /**
   * Uses Chain.obtain() where the other effects in the document use Chain.create(), and adds no
   * controller action with 0 as its third argument.
   */
  @Override
  public final SkillEffect returnSelf1() {
    (this.pendingSequence = ChainCombiner.combineChains(ChainCombiner.combineChains(Chain.obtain()
        .begin()
        .add(this.buildPositionAction(1, 0.4f)), this.buildMoveAction((byte)2, (short)1535, 2, 16, 0f, 0.78125f, this.caster))
        .add(this.buildMoveAction((byte)2, (short)1421, 1, 16, 0f, 0.9375f, this.caster))
        .add(this.buildMoveAction((byte)2, (short)1423, 2, 16, 0f, 0.9375f, this.caster))
        .add(this.buildMoveAction((byte)2, (short)1420, 1, 16, 166.66667f, 0.9375f, this.caster))
        .with(this.spawnAutoEffect(578))
        .add(this.buildControllerAction(-1, 578, 1, 11, 8, 0.5f))
        .add(this.buildControllerAction(-1, 578, 2, 11, 8, 0.5f))
        .add(this.buildControllerAction(-1, 578, 3, 11, 8, 0.5f))
        .add(this.buildRefreshAction(16, 1)), this.buildMoveAnimation(16, 2, 6, 0.016f, 0.032f, 0.19995117f, 0f))
        .add(this.buildFadeAction(0.4f, 0f))
        .add(this.buildRefreshAction(16, 0))
        .end()
        .begin()
        .end()).start(this.scene.timeline);
    this.scene.setPendingChain(this.pendingSequence);
    return this;
  }
}
