package app.ui;

/**
 * Immutable tuple; nothing here checks its fields.
 */
final public class Binding {
   public final Slot7 key;
   public final BindingType type;
   public final byte flags;
   public final Bitmap handler;

   public Binding(Slot7 key, BindingType type, byte flags, Bitmap handler) {
      this.key = key;
      this.type = type;
      this.flags = flags;
      this.handler = handler;
   }
}
