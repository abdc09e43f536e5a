/*
 * Passes its layout to the superclass and keeps that reference in context.
 */
package app.ui;

public final class ContextScreen extends SlotIterator2 {
   public final Layout context;

   public ContextScreen(Layout context) {
      super(context);
      this.context = context;
   }
}
