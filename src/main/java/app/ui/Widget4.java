/*
 * Style holder that owns an item list; iterating the widget walks that list in insertion order.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Iterator;

public class Widget4 extends StyleHolder implements Iterable {
   public final ArrayList items = new ArrayList();

   public Widget4(ItemParent parent) {
      super(parent);
   }

   @Override
   public final Iterator iterator() {
      return this.items.iterator();
   }
}
