/*
 * Delegates evaluation to Evaluators.evaluateIndex, passing the integer value first and the locale
 * second.
 */
package app.ui;

public final class ChainEvaluator extends BaseEvaluator {

   @Override
   public final Object evaluate(LocaleHolder locale, int value) {
      return Evaluators.evaluateIndex(value, locale);
   }
}
