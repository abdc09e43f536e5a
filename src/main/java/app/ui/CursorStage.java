/*
 * Builds a two-pass animation for the caster, binds it to the scene's timeline and hands it to the
 * scene as the pending chain, returning itself.
 */
package app.ui;

public final class CursorStage extends SkillEffect {

  public CursorStage(Unit caster) {
    super(caster);
  }

  @Override
  public final SkillEffect returnSelf1() {
    // Each pass pairs a move with a scale animation, framed by tint changes, refresh actions and
    // 0.6 delays; the final begin().end() adds an empty block.
    Chain sequence =
        ChainCombiner.combineChains(ChainCombiner.combineChains(Chain.create().begin().add(this.buildRefreshAction(14, 1)).add(this.applyTint(4, 0, 0.0F, 0.625F, 0.05F)).delay(0.6F).end().begin().add(this.buildMoveAction((byte) 2, (short) 1708, 1, 14, 0.0F, 0.9375F, this.caster)), this.buildScaleAnimation(14, 2, 1, 0.016F, 0.096F, 0.8000488F, -0.39990234F)).add(this.buildMoveAction((byte) 2, (short) 1708, 2, 14, 0.0F, 0.9375F, this.caster)), this.buildScaleAnimation(14, 2, 1, 0.016F, 0.096F, -0.19995117F, 0.39990234F)).add(this.buildScaleAnimation(14, 1, 1, 0.016F, 0.064F, 1.0F, 1.0F)).add(this.applyTint(4, 0, 0.625F, 0.0F, 0.05F)).delay(0.6F).add(this.buildRefreshAction(14, 0)).end().begin().end();
    this.pendingSequence = sequence;
    sequence.bind(this.scene.timeline);
    this.scene.setPendingChain(this.pendingSequence);
    return this;
  }
}
