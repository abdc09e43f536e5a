/*
 * Holds a Slot7 key, a BindingType, a flags byte and a Pixmap, each fixed by the constructor.
 */
package app.ui;

import com.badlogic.gdx.graphics.Pixmap;

final public class Binding {
   public final Slot7 key;
   public final BindingType type;
   public final byte flags;
   public final Pixmap handler;

   public Binding(Slot7 key, BindingType type, byte flags, Pixmap handler) {
      this.key = key;
      this.type = type;
      this.flags = flags;
      this.handler = handler;
   }
}
