package app.ui;

public abstract class Strings {
   public static StringBuilder concat(String a, String b) {
      return new StringBuilder().append(a).append(b);
   }

   /** Appends the text of the given id, then the separator (a label before its value). */
   public static StringBuilder appendText(int textId, StringBuilder builder, String separator) {
      return builder.append(Text.get(textId)).append(separator);
   }

   // TradeScreen's name of appendText.
   public static StringBuilder appendLabel(int textId, StringBuilder builder, String separator) {
      return appendText(textId, builder, separator);
   }
}
