package app.ui;

public final class Rules {

   /**
    * These instances hold no state, so they are told apart only by reference identity.
    */
   public static final Rules SPACE = new Rules();
   public static final Rules WORD = new Rules();
   public static final Rules SYMBOL = new Rules();
   /** AdvancedSearchDialog's layout kinds name the three this way (which is which: a guess). */
   public static final Rules DEFAULT = SPACE;
   public static final Rules COMPACT = WORD;
   public static final Rules FULL = SYMBOL;
}
