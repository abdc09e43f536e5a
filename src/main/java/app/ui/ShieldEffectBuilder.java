/*
 * Builds the shield skill effect around effect 411 and schedules it. A tint rises from 0 to 0.75
 * at the start and falls from 0.75 to 0 at the end.
 */
package app.ui;

public final class ShieldEffectBuilder extends SkillEffect {

   public ShieldEffectBuilder(Unit caster) {
      super(caster);
   }

   @Override
   public final SkillEffect returnSelf1() {
      // The opening position step is combined with the rising tint; effect 411 spawns alongside,
      // then one move step follows.
      Chain chain = ChainCombiner.combineChains(Chain.create().begin().then(this.buildPositionAction(0, 0.4F)),
            this.applyTint(4, 0, 0.0F, 0.75F, 0.075F))
         .with(this.spawnAutoEffect(411))
         .then(this.buildMoveAction((byte)2, (short)1455, 2, 14, 0.0F, 0.9921875F, this.caster));
      chain = ChainCombiner.combineChains(chain, this.buildControllerAction(-1, 411, 0, 9, 8, 0.5F))
         .then(this.buildFadeAction(0.4F, 0.0F)).end().begin();
      // The falling tint is joined after the ended chain, so it starts once the fade's block is
      // closed.
      Chain fullEffect = ChainJoiner.join(chain, this.applyTint(4, 0, 0.75F, 0.0F, 0.075F));
      this.pendingSequence = fullEffect;
      fullEffect.attachTo(this.scene.timeline);
      this.scene.setPendingChain(this.pendingSequence);
      return this;
   }
}
