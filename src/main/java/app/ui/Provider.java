package app.ui;

/**
 * Builds content for the given locale.
 */
public interface Provider {
   StateHolder4 provide(LocaleHolder locale);

   // TextTransformer.forUnit calls it by this name
   default StateHolder4 lookup(LocaleHolder locale) {
      return provide(locale);
   }
}
