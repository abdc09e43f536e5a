package app.ui;

public abstract class Strings {
   public static StringBuilder concat(String a, String b) {
      return new StringBuilder().append(a).append(b);
   }
}
