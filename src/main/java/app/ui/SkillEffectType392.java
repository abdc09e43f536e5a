/*
 * Builds a chain that calls makeHiddenAction(18, true) first and makeHiddenAction(18, false) near
 * the end. Between them are three moves and spawned effect 567 with two controllers. The chain is
 * bound to the scene timeline and set as the scene's pending chain.
 */
package app.ui;

public final class SkillEffectType392 extends SkillEffect {
   public SkillEffectType392(Unit unit) {
      super(unit);
   }

   @Override
   public final SkillEffect returnSelf1() {
      // The two 1461 moves differ only in their last numbers: 0 and 0.9375, then 500 and 0.234375.
      // The second controller action is passed to ChainLinks.link instead of being added.
      Chain sequence = ChainLinks.link(Chain.create().beginParallel().alternate(this.makeHiddenAction(18, true))
            .then(this.buildPositionAction(0, 0.4F)).end().beginParallel()
            .then(this.buildMoveAction((byte) 2, (short) 1461, 1, 14, 0.0F, 0.9375F, this.caster))
            .then(this.buildMoveAction((byte) 2, (short) 1461, 1, 14, 500.0F, 0.234375F, this.caster))
            .then(this.buildMoveAction((byte) 2, (short) 1483, 2, 14, 0.0F, 0.78125F, this.caster))
            .alternate(this.spawnAutoEffect(567))
            .then(this.buildControllerAction(-1, 567, 0, 9, 8, 0.5F)), this.buildControllerAction(-1, 567, 1, 9, 8, 0.5F))
            .then(this.buildFadeAction(0.4F, 0.0F)).alternate(this.makeHiddenAction(18, false))
            .end().beginParallel().end();
      this.pendingSequence = sequence;
      sequence.bindTo(this.scene.timeline);
      this.scene.setPendingChain(this.pendingSequence);
      return this;
   }
}
