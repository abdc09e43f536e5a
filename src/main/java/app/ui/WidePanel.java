/*
 * Value adjuster that saves each new value as the chat transparency setting and marks the config
 * dirty; its size stays at 320 by 30.
 */
package app.ui;

public final class WidePanel extends ValueAdjuster {
   public WidePanel(Spinner spinner) {
      super(spinner);
   }

   @Override
   public final void setValue(int index) {
      super.setValue(index);
      GameConfig.chatTransparency = this.value;
      GameConfig.configDirty = true;
   }

   @Override
   public final void setSize(int width, int height) {
      // The requested dimensions are ignored.
      super.setSize(320, 30);
   }
}
