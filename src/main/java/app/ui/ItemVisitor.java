/*
 * Single-method callback that receives an int slot together with a raw iterator of items.
 */
package app.ui;

import java.util.Iterator;

public interface ItemVisitor {
  void accept(int slot, Iterator items);
}
