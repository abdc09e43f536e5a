/*
 * Builds a skill effect chain. It starts with a position step, a run of move actions and two
 * center effects, then controller actions on an auto-spawned effect, with a controller copy
 * spliced in by ChainFactory.insertAt at 1.6F. A second position step and a refresh step follow,
 * then a group of controller actions after a 1.84F delay. Chains.merge joins a scale animation
 * ahead of the final fade and refresh. returnSelf1 attaches the chain to the scene timeline before
 * making it the scene's pending chain.
 */
package app.ui;

public final class RiverStage extends SkillEffect {
	public RiverStage(Unit unit) {
      super(unit);
   }

   @Override
   public final SkillEffect returnSelf1() {
      this.pendingSequence = Chains.merge(ChainFactory.insertAt(Chain.create().group().then(this.buildPositionAction(0, 0.4F)).end().group().then(this.buildMoveAction((byte)2, (short)1434, 1, 14, 0.0F, 0.9375F, super.caster)).then(this.buildMoveAction((byte)2, (short)1425, 2, 14, 0.0F, 0.78125F, super.caster)).then(this.buildMoveAction((byte)2, (short)1376, 2, 14, 833.3333F, 0.0F, super.caster)).then(this.buildMoveAction((byte)2, (short)1416, 2, 16, 916.6667F, 0.9375F, super.caster)).then(this.buildCenterEffect(2, 0, 480.0F, 800.0F)).then(this.buildCenterEffect(2, 1, 1600.0F, 800.0F)).then(this.buildMoveAction((byte)2, (short)1475, 1, 16, 1716.6666F, 0.9921875F, super.caster)).then(this.buildMoveAction((byte)2, (short)1488, 2, 16, 1716.6666F, 0.703125F, super.caster)).with(this.spawnAutoEffect(413)).then(this.buildControllerAction(-1, 413, 3, 9, 8, 0.0F)), this.buildControllerCopy(413, 2, 9, 11, 0.5F, 0.0F), 1.6F).then(this.buildPositionAction(1, 0.3F)).then(this.buildRefreshAction(16, 1)).end().end().beginSequence().delay(1.84F).group().then(this.buildControllerAction(-1, 413, 1, 11, 8, 0.5F)).then(this.buildControllerAction(-1, 413, 0, 11, 8, 0.5F)), this.buildScaleAnimation(16, 2, 3, 0.0F, 0.064F, 0.19995117F, -0.19995117F)).then(this.buildFadeAction(0.4F, 0.0F)).then(this.buildRefreshAction(16, 0)).end().group().end();
      this.pendingSequence.attach(super.scene.timeline);
      super.scene.setPendingChain(this.pendingSequence);
      return this;
   }
}
