package app.ui;

public abstract class TextUtil2 {
   public static StringBuilder joinWithNumber(String prefix, int value, String suffix) {
      return new StringBuilder(prefix).append(value).append(suffix);
   }
}
