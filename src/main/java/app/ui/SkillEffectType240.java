/*
 * Builds a position step, a tint with 0 and 0.75, two move actions, a centre effect and spawned
 * effect 407 with its controller, then a tint with 0.75 and 0 and a 0.6 delay.
 */
package app.ui;

public final class SkillEffectType240 extends SkillEffect {
   public SkillEffectType240(Unit unit) {
      super(unit);
   }

   @Override
   public final SkillEffect returnSelf1() {
      pendingSequence = ChainCombiner.combineChains(Chain.create().begin().add(this.buildPositionAction(0, 0.6F))
              .add(this.applyTint(4, 0, 0.0F, 0.75F, 0.1F))
              .add(this.buildMoveAction((byte)2, (short) 1680, 2, 14, 166.66667F, 0.9921875F, super.caster))
              .add(this.buildMoveAction((byte)2, (short) 1376, 2, 14, 2000.0F, 0.0F, super.caster))
              .add(this.buildCenterEffect(2, 1, 1280.0F, 640.0F)).attach(this.spawnAutoEffect(407)),
              this.buildControllerAction(-1, 407, 0, 0, 0, 0.5F))
              .add(this.applyTint(4, 0, 0.75F, 0.0F, 0.075F)).delay(0.6F).end().begin().end();
      // The chain is bound to Pipeline3.main before Pipeline3.schedule gets it, and returning this
      // lets callers keep chaining.
      pendingSequence.bindTo(Pipeline3.main);
      Pipeline3.schedule(pendingSequence);
      return this;
   }
}
