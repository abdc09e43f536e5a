/*
 * Presents a Button as a row cell. setValue keeps a Button value and gives it the rowButton style,
 * ignoring anything else. transform returns that button instead of the component it is given, or
 * null until a Button is set. applyRegion moves and sizes a component into the given rectangle and
 * invalidates it. The filter reports a fixed 1 by 20 size and creates no sprite.
 */
package app.ui;

public final class RowButtonWidget implements ImageFilter {
   public Button button;

   @Override
   public final String getName() {
      return "rowButton";
   }

   @Override
   public final void setListener(UpdateHook j) {
   }

   @Override
   public final int getWidth() {
      return 1;
   }

   @Override
   public final int getHeight() {
      return 20;
   }

   @Override
   public final BaseComponent createSprite(int x, int y, int width, int height, boolean highlighted) {
      return null;
   }

   @Override
   public final void setValue(Object value) {
      if (value instanceof Button) {
         this.button = (Button)value;
         this.button.setStyleName("rowButton");
      }

   }

   @Override
   public final Widget3 transform(Widget3 component) {
      return this.button;
   }

   @Override
   public final void applyRegion(Widget3 component, int x, int y, int width, int height) {
      component.setLocation(x, y);
      component.setOffset(width, height);
      component.setSize(width, height);
      component.invalidate();
   }
}
