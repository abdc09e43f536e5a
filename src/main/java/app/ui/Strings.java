package app.ui;

public abstract class Strings {
   public static StringBuilder concat(String a, String b) {
      return new StringBuilder().append(a).append(b);
   }

   /** Appends the text of the given id, then the separator (a label before its value). */
   public static StringBuilder appendText(int textId, StringBuilder builder, String separator) {
      return builder.append(Text.get(textId)).append(separator);
   }

   /** ResourceName's affix helpers, icu4j's AffixUtils: literal text as an affix pattern (null stays null). */
   public static String normalize(String text) {
      return com.ibm.icu.impl.number.AffixUtils.escape(text);
   }

   /** Whether an affix pattern holds a currency symbol. */
   public static boolean isBlank(String pattern) {
      return com.ibm.icu.impl.number.AffixUtils.hasCurrencySymbols(pattern);
   }

   /** Whether an affix pattern holds the symbol of a type (-1 minus sign, -2 plus sign, ...). */
   public static boolean matches(int type, String pattern) {
      return com.ibm.icu.impl.number.AffixUtils.containsType(pattern, type);
   }
}
