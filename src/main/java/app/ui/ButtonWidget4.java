/*
 * Image filter named "button" with a fixed size of 1 by 30: setValue stores a BoxLayout2 that
 * transform returns whatever widget it is given, applyRegion places and sizes the given widget,
 * and listeners are ignored.
 */
package app.ui;

public final class ButtonWidget4 implements ImageFilter {
   public BoxLayout2 sprite;

   @Override
   public Widget3 transform(Widget3 widget) {
      return this.sprite;
   }

   @Override
   public void applyRegion(Widget3 widget, int x, int y, int width, int height) {
      widget.setPosition(x, y);
      widget.setSize(width, height);
   }

   @Override
   public Widget3 createSprite(int x, int y, int width, int height, boolean flag) {
      return null;
   }

   @Override
   public void setListener(UpdateHook hook) {
   }

   @Override
   public String getName() {
      return "button";
   }

   @Override
   public void setValue(Object value) {
      // A value of any other type throws ClassCastException here.
      this.sprite = (BoxLayout2)value;
   }

   @Override
   public int getWidth() {
      return 1;
   }

   @Override
   public int getHeight() {
      return 30;
   }
}
