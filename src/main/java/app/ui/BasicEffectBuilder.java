/*
 * Builds an empty chain, attaches it to the scene timeline, sets it as the scene's pending chain
 * and returns itself.
 */
package app.ui;

public final class BasicEffectBuilder extends SkillEffect {
   public BasicEffectBuilder(Unit caster) {
      super(caster);
   }

   @Override
   public final SkillEffect returnSelf1() {
      this.pendingSequence = Chain.create().begin().end();
      this.pendingSequence.attachTo(this.scene.timeline);
      this.scene.setPendingChain(this.pendingSequence);
      return this;
   }
}
