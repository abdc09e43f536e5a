package app.ui;

public abstract class NoOpInteraction implements CurrencyMatcher {

   /**
    * Both checks always refuse, so entering and leaving are never allowed.
    */
   @Override
   public final boolean canEnter(final TextWindow entry, final LoopCondition key) {
      return false;
   }

   @Override
   public final boolean canLeave(final TextWindow entry) {
      return false;
   }
}
