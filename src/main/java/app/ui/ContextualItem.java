package app.ui;

/**
 * Base for items that carry a fixed {@link CacheKey2} and can describe themselves.
 */
public abstract class ContextualItem {
   /**
    * Set once in the constructor and never reassigned.
    */
   public final CacheKey2 context;

   public ContextualItem(CacheKey2 context) {
      this.context = context;
   }

   public final CacheKey2 getContext() {
      return this.context;
   }

   /**
    * Each subclass supplies its own text.
    */
   public abstract String describe();
}
