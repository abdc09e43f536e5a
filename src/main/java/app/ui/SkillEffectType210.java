/*
 * Defines a skill effect that builds its chain in steps. Each step reassigns the local chain
 * through ChainCombiner. Two tint 4 cycles each wrap one part of move 1485. Auto effect 376
 * controller steps, a scale animation and moves 1423 and 1420 follow, and the finished chain is
 * attached to the scene timeline and passed to the scene.
 */
package app.ui;

public final class SkillEffectType210 extends SkillEffect {

   public SkillEffectType210(Unit caster) {
      super(caster);
   }

   @Override
   public final SkillEffect returnSelf1() {
      // Tint 4 rises from 0 to 1 and is combined with part 1 of move 1485.
      Chain chain = ChainCombiner.combineChains(Chain.create().begin().then(this.applyTint(4, 0, 0.0F, 1.0F, 0.025F)),
         this.buildMoveAction((byte)2, (short)1485, 1, 16, 0.0F, 0.78125F, this.caster));
      // Tint 4 falls back to 0 and is then raised again, ready for the second move.
      chain = ChainCombiner.combineChains(chain, this.applyTint(4, 0, 1.0F, 0.0F, 0.025F))
         .then(this.applyTint(4, 0, 0.0F, 1.0F, 0.025F));
      // Part 2 of move 1485 is layered under the second tint rise.
      chain = ChainCombiner.combineChains(chain, this.buildMoveAction((byte)2, (short)1485, 2, 16, 0.0F, 0.78125F, this.caster));
      // After the last fall, the first group ends with the position action. The next group runs
      // controller steps 0, 1 and 2 on effect 376.
      chain = ChainCombiner.combineChains(chain, this.applyTint(4, 0, 1.0F, 0.0F, 0.025F))
         .then(this.buildPositionAction(1, 0.4F)).end().begin().with(this.spawnAutoEffect(376))
         .then(this.buildControllerAction(-1, 376, 0, 11, 8, 0.5F))
         .then(this.buildControllerAction(-1, 376, 1, 11, 8, 0.5F))
         .then(this.buildControllerAction(-1, 376, 2, 11, 8, 0.5F))
         .then(this.buildScaleAnimation(16, 2, 4, 0.016F, 0.016F, 0.100097656F, -0.100097656F))
         .then(this.buildMoveAction((byte)2, (short)1423, 1, 16, 0.0F, 0.9375F, this.caster));
      // Move 1420 is combined with the second group before the fade. The trailing begin().end()
      // adds an empty group.
      Chain fullEffect = ChainCombiner.combineChains(chain,
            this.buildMoveAction((byte)2, (short)1420, 2, 16, 0.0F, 0.859375F, this.caster))
         .then(this.buildFadeAction(0.4F, 0.0F)).end().begin().end();
      this.pendingSequence = fullEffect;
      fullEffect.attachTo(this.scene.timeline);
      this.scene.setPendingChain(this.pendingSequence);
      return this;
   }
}
