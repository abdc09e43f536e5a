/*
 * Text label whose minimum width is never below 150, whatever the inherited minimum is.
 */
package app.ui;

public final class MinWidthText extends TextLabel {
   public MinWidthText(String text) {
      super(text);
   }

   @Override
   public final int getMinWidth() {
      return Math.max(150, super.getMinWidth());
   }
}
