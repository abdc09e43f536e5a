/*
 * Builds a fixed visual sequence for one move on spawned effect 671 and hands it to the scene.
 * returnSelf1 grows one Chain step by step, reassigning the local each time. It stores the chain
 * in pendingSequence, attaches it to scene.timeline and passes it to scene.setPendingChain. The
 * tint and the decal each rise and later fall between the same two values, and refresh 16 is set
 * to 1 early and to 0 last.
 */
package app.ui;

public final class SkillEffectType505 extends SkillEffect {

   public SkillEffectType505(Unit caster) {
      super(caster);
   }

   @Override
   public final SkillEffect returnSelf1() {
      // Effect 671 is spawned in the opening step, ahead of every controller action that names id
      // 671.
      Chain effect = Chain.create().begin().then(this.applyTint(2, 0, 0.0F, 0.375F, 0.075F)).with(this.spawnAutoEffect(671));
      effect = effect.then(this.buildMoveAction((byte)2, (short)1589, 1, 14, 0.0F, 0.9921875F, this.caster));
      effect = effect.then(this.buildMoveAction((byte)2, (short)1504, 2, 14, 250.0F, 0.9921875F, this.caster));
      effect = effect.then(this.buildRefreshAction(16, 1));
      effect = effect.then(this.buildPositionAction(0, 0.4F));
      effect = effect.then(this.buildScaleAnimation(16, 2, 6, 0.016F, 0.016F, 0.020019531F, -0.020019531F));
      // The decal fades from 0 to 0.3125 here and back down at the end, using the same packed
      // color both times.
      effect = effect.then(this.buildDecalFade(14, 0.75F, 0.0F, 0.3125F, BinaryDecoding.rgb555ToColor(16927)));
      effect = effect.then(this.buildControllerAction(-1, 671, 0, 9, 8, 0.5F));
      // The blend takes the whole chain built so far, with controller 1 and 0.3 as its other
      // arguments, and the result replaces effect.
      effect = Sequence.blend(effect, this.buildControllerAction(-1, 671, 1, 9, 8, 0.5F), 0.3F);
      // Controller 0 is merged a second time after the blend with controller 1.
      effect = ChainMerger.merge(effect, this.buildControllerAction(-1, 671, 0, 9, 8, 0.5F));
      effect = effect.then(this.buildDecalFade(14, 0.75F, 0.3125F, 0.0F, BinaryDecoding.rgb555ToColor(16927)));
      effect = effect.then(this.applyTint(2, 0, 0.375F, 0.0F, 0.075F));
      effect = effect.then(this.buildFadeAction(0.4F, 0.0F));
      effect = effect.then(this.buildRefreshAction(16, 0));
      // An empty begin and finish pair after the last finish closes the chain with one empty step.
      effect = effect.finish().begin().finish();
      this.pendingSequence = effect;
      effect.attachTo(this.scene.timeline);
      this.scene.setPendingChain(this.pendingSequence);
      return this;
   }
}
