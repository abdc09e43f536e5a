/*
 * Builds one skill effect as a single animation chain. It opens with a scaled step, then decal
 * fades in and out around paired move actions and center effects, then a group of move, scale and
 * controller actions tied to an auto-spawned effect. returnSelf1 builds the chain, attaches it to
 * the scene timeline and then hands it to the scene as its pending chain.
 */
package app.ui;

public final class CanopyStage extends SkillEffect {
   public CanopyStage(Unit unit) {
      super(unit);
   }

   @Override
   public final SkillEffect returnSelf1() {
      // ChainCombiner.combineChains receives the opening run of steps plus one extra move action
      // as its second argument. The combined result continues with the closing decal fade and a
      // 0.6F delay before the later groups.
      this.pendingSequence = ChainCombiner.combineChains(CdFactory.createScaled(0.6F).then(this.buildDecalFade(14, 0.75F, 0.0F, 0.75F, BinaryDecoding.rgb555ToColor(31))).then(this.buildMoveAction((byte)2, (short)1463, 1, 14, 0.0F, 0.9921875F, super.caster)).then(this.buildMoveAction((byte)2, (short)1376, 1, 14, 166.66667F, 0.0F, super.caster)).then(this.buildCenterEffect(1, 0, 0.0F, 160.0F)).then(this.buildMoveAction((byte)2, (short)1463, 1, 14, 666.6667F, 0.9921875F, super.caster)).then(this.buildMoveAction((byte)2, (short)1376, 1, 14, 833.3333F, 0.0F, super.caster)).then(this.buildCenterEffect(1, 0, 640.0F, 160.0F)).then(this.buildMoveAction((byte)2, (short)1440, 0, 14, 0.0F, 0.859375F, super.caster)), this.buildMoveAction((byte)2, (short)1440, 0, 14, 666.6667F, 0.859375F, super.caster)).then(this.buildDecalFade(14, 0.75F, 0.75F, 0.0F, BinaryDecoding.rgb555ToColor(31))).delay(0.6F).end().group().then(this.buildMoveAnimation(14, 2, 4, 0.016F, 0.032F, 1.0F, 0.5F)).then(this.buildScaleAnimation(14, 2, 2, 0.032F, 0.064F, 0.19995117F, -0.19995117F)).then(this.buildMoveAction((byte)2, (short)1489, 1, 16, 0.0F, 0.8984375F, super.caster)).then(this.buildMoveAction((byte)2, (short)1489, 2, 16, 166.66667F, 0.8984375F, super.caster)).then(this.buildMoveAction((byte)2, (short)1482, 1, 16, 166.66667F, 0.9375F, super.caster)).with(this.spawnAutoEffect(385)).then(this.buildControllerAction(-1, 385, 0, 11, 8, 0.4F)).then(this.buildControllerAction(-1, 385, 1, 11, 8, 0.4F)).then(this.buildScaleAnimation(16, 2, 1, 0.032F, 0.064F, -0.19995117F, 0.19995117F)).end().group().delay(0.6F).end().group().end();
      this.pendingSequence.attach(super.scene.timeline);
      super.scene.setPendingChain(this.pendingSequence);
      return this;
   }
}
