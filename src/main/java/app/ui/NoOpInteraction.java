/*
 * CurrencyMatcher base whose two final checks always return false, so it never matches any entry
 * or key.
 */
package app.ui;

public abstract class NoOpInteraction implements CurrencyMatcher {

   @Override
   public final boolean canApplyTo(final TextWindow entry, final CopyableState key) {
      return false;
   }

   @Override
   public final boolean canUse(final TextWindow entry) {
      return false;
   }
}
