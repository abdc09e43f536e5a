package app.ui;

public final class Rules {

   /**
    * These instances hold no state, so they are told apart only by reference identity.
    */
   public static final Rules SPACE = new Rules();
   public static final Rules WORD = new Rules();
   public static final Rules SYMBOL = new Rules();
}
