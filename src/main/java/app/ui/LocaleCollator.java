/*
 * Transformer that maps a Locale key to its LocaleUtils locale key and ignores the Void argument.
 */
package app.ui;

import java.util.Locale;

public final class LocaleCollator extends Transformer {

   @Override
   public final Object compute(Object key, Object argument) {
      Locale locale = (Locale)key;
      Void ignored = (Void)argument;
      return LocaleUtils.toLocaleKey(locale);
   }
}
