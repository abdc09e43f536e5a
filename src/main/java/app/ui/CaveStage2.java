/*
 * Builds a skill effect chain from nested splices. It starts with a position step, a refresh step
 * and two move actions, then inserts scale and move animations, each bracketed by makeHiddenAction
 * calls with true and then false. returnSelf1 attaches the finished chain to the scene timeline
 * and then sets it as the scene's pending chain.
 */
package app.ui;

public final class CaveStage2 extends SkillEffect {
   public CaveStage2(Unit unit) {
      super(unit);
   }

   @Override
   public final SkillEffect returnSelf1() {
      // The outermost ChainAppender.append adds buildFadeAction(0.4F, 0.0F) after the final
      // buildRefreshAction(14, 0), so the fade is the last step of the whole chain.
      this.pendingSequence = ChainAppender.append(ChainSplicer.spliceAt(ChainSplicer.spliceAt(ChainSplicer.spliceAt(ChainFactory.insertAt(Chain.create().group().then(this.buildPositionAction(0, 0.4F)).then(this.buildRefreshAction(14, 1)).end().group().then(this.buildMoveAction((byte)2, (short)1731, 1, 14, 0.0F, 0.9921875F, super.caster)).then(this.buildMoveAction((byte)2, (short)1731, 1, 14, 1000.0F, 0.9921875F, super.caster)), this.buildScaleAnimation(14, 2, 1, 0.0F, 0.064F, 0.30004883F, -0.30004883F), 0.08F).with(this.makeHiddenAction(14, true)), this.buildMoveAnimation(14, 2, 1, 0.0F, 0.256F, 0.0F, 3.0F), 0.68F).then(this.buildScaleAnimation(14, 2, 1, 0.0F, 0.064F, 0.30004883F, -0.30004883F)).with(this.makeHiddenAction(14, false)).end().end().end().group().beginSequence().delay(0.12F).group(), this.buildScaleAnimation(14, 2, 1, 0.0F, 0.064F, 0.30004883F, -0.30004883F), 0.2F).with(this.makeHiddenAction(14, true)), this.buildMoveAnimation(14, 2, 1, 0.0F, 0.32F, 0.0F, 4.0F), 1.0F).with(this.makeHiddenAction(14, false)).then(this.buildScaleAnimation(14, 2, 1, 0.0F, 0.064F, 0.30004883F, -0.30004883F)).end().end().end().group().end().group().then(this.buildRefreshAction(14, 0)), this.buildFadeAction(0.4F, 0.0F));
      this.pendingSequence.attach(super.scene.timeline);
      super.scene.setPendingChain(this.pendingSequence);
      return this;
   }
}
