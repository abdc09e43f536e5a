/*
 * Holds a palette in a MapProperties created fresh for each instance.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;

public class PaletteHolder {
   public final MapProperties palette = new MapProperties();

   public PaletteHolder() {
      Color.WHITE.cpy();
   }
}
