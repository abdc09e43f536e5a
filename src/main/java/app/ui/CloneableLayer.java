/*
 * A ConfigChain link holding a Cloneable value; copyWith builds a new link whose parent is this
 * one, and createChild wraps this layer in a ChildTask.
 */
package app.ui;

public final class CloneableLayer extends ConfigChain {

   public CloneableLayer() {
      super(null, 14, 3L);
   }

   public CloneableLayer(ConfigChain parent, int depth, Cloneable value) {
      super(parent, depth, value);
   }

   public final ChildTask createChild(LocaleHolder handle) {
      return new ChildTask(this, 1, handle);
   }

   public final ConfigChain copyWith(int index, Object value) {
      // Casts value to Cloneable, so a value of any other type throws ClassCastException.
      return new CloneableLayer(this, index, (Cloneable)value);
   }
}
