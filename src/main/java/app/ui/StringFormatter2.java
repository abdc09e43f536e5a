/*
 * Treats the key as a language tag string, ignores the Void context, and returns the tag rebuilt
 * by LanguageTagBuilder with false.
 */
package app.ui;

public final class StringFormatter2 extends Transformer {
   @Override
   public final Object compute(Object key, Object context) {
      String tag = (String)key;
      Void ignored = (Void)context;
      return (new LanguageTagBuilder(tag, false)).toTagString();
   }
}
