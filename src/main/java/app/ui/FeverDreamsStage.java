/*
 * Skill effect whose canPlay always returns false and whose sequence is one group running the
 * custom effect named fever_dreams_target.
 */
package app.ui;

public final class FeverDreamsStage extends SkillEffect {
   @Override
   public final boolean canPlay(boolean forceImmediate) {
      return false;
   }

   @Override
   public final SkillEffect returnSelf1() {
      Chain sequence = Chain.create().beginGroup().add(this.makeCustomEffectNamed("fever_dreams_target")).end();
      this.pendingSequence = sequence;
      sequence.start(Pipeline3.manager);
      Pipeline3.register(this.pendingSequence);
      return this;
   }

   public FeverDreamsStage(Unit owner) {
      super(owner);
   }
}
