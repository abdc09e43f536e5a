/*
 * Builds one skill-animation chain for a unit, stores it in pendingSequence, binds it to
 * scene.timeline and queues it on the scene.
 */
package app.ui;

public final class SequenceBuilder extends SkillEffect {
   public SequenceBuilder(Unit unit) {
      super(unit);
   }

   @Override
   public final SkillEffect returnSelf1() {
      Chain sequence;
      // Two moves, the second at 333.33, and a 0.4 delay come before refresh 14 is set to 1. The
      // decal fade takes 0.625 to 0. Effect 668 is spawned before controller actions 0 to 4
      // address it, and refresh 14 returns to 0 before the closing 0.4 fade.
      sequence = Pipeline2.combine(Chains.attach(ChainFactory.insertAt(Chain.create().begin().append(this.buildMoveAction((byte)2, (short)1434, 1, 14, 0.0F, 0.9921875F, caster)).append(this.buildMoveAction((byte)2, (short)1630, 2, 14, 333.33334F, 0.9921875F, caster)).delay(0.4F).append(this.buildRefreshAction(14, 1)).append(this.buildScaleAnimation(14, 2, 1, 0.0F, 0.32F, -0.100097656F, 0.39990234F)), this.buildDecalFade(14, 1.0F, 0.625F, 0.0F, BinaryDecoding.rgb555ToColor(Short.MAX_VALUE)), 0.12F).appendInstant(this.spawnAutoEffect((short)668)).append(this.buildControllerAction(-1, (short)668, (byte)0, 9, 8, 0.625F)).append(this.buildControllerAction(-1, (short)668, (byte)1, 9, 8, 0.625F)).append(this.buildControllerAction(-1, (short)668, (byte)2, 9, 8, 0.625F)).append(this.buildControllerAction(-1, (short)668, (byte)3, 9, 8, 0.625F)), this.buildControllerAction(-1, (short)668, (byte)4, 9, 8, 0.625F)).append(this.buildRefreshAction(14, 0)), this.buildFadeAction(0.4F, 0.0F));
      this.pendingSequence = sequence;
      sequence.bindTo(this.scene.timeline);
      this.scene.setPendingChain(this.pendingSequence);
      return this;
   }
}
