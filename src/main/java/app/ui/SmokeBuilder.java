/*
 * Builds one smoke skill-animation chain for a unit, binds it to scene.timeline and queues it on
 * the scene, returning this.
 */
package app.ui;

public final class SmokeBuilder extends SkillEffect {
   public SmokeBuilder(Unit unit) {
      super(unit);
   }

   @Override
   public final SkillEffect returnSelf1() {
      // Hidden 18 is set first and cleared as the last action, after the 0.4 fade and the refresh
      // reset. Effect 675 is spawned before any controller action addresses it. After a 0.8 delay,
      // nested blends add controller actions and a scale animation with float arguments 1.2, 1.6,
      // 1.9 and 2.3. The three 1426 moves are spaced 333.33 apart. The decal fades run 0 to 0.625
      // and back, both using rgb555ToColor(31).
      this.pendingSequence = Chains.attach(Sequence.blend(Sequence.blend(Sequence.blend(Sequence.blend(ChainFactory.insertAt(Chain.create().begin().appendInstant(this.makeHiddenAction(18, true)).delay(0.6F).end().begin().append(this.buildMoveAction((byte)2, (short)1806, 1, 14, 0.0F, 0.46875F, this.caster)).appendInstant(this.spawnAutoEffect((short)675)).append(this.buildControllerAction(-1, (short)675, (byte)1, 9, 11, 0.5F)), this.buildControllerAction(-1, (short)675, (byte)0, 9, 11, 0.5F), 0.4F).append(this.buildPositionAction(1, 0.25F)).end().end().beginSequence().delay(0.8F).begin().append(this.buildMoveAction((byte)2, (short)1426, 2, 16, 0.0F, 0.9921875F, this.caster)).append(this.buildMoveAction((byte)2, (short)1426, 2, 16, 333.33334F, 0.9921875F, this.caster)).append(this.buildMoveAction((byte)2, (short)1426, 2, 16, 666.6667F, 0.9921875F, this.caster)), this.buildControllerAction(-1, (short)675, (byte)3, 11, 8, 0.25F), 1.2F).append(this.buildDecalFade(16, 0.75F, 0.0F, 0.625F, BinaryDecoding.rgb555ToColor((short)31))), this.buildControllerAction(-1, (short)675, (byte)2, 11, 8, 0.25F), 1.6F).append(this.buildRefreshAction(16, 1)), this.buildControllerAction(-1, (short)675, (byte)4, 11, 8, 0.25F), 1.9F), this.buildScaleAnimation(16, 2, 6, 0.016F, 0.032F, 0.30004883F, -0.100097656F), 2.3F), this.buildControllerAction(-1, (short)675, (byte)5, 11, 8, 0.5F)).append(this.buildDecalFade(16, 1.25F, 0.625F, 0.0F, BinaryDecoding.rgb555ToColor((short)31))).append(this.buildFadeAction(0.4F, 0.0F)).append(this.buildRefreshAction(16, 0)).appendInstant(this.makeHiddenAction(18, false)).end().begin().end();
      this.pendingSequence.bindTo(this.scene.timeline);
      this.scene.setPendingChain(this.pendingSequence);
      return this;
   }
}
