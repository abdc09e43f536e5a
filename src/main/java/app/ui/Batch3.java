/*
 * Holds a count beside an item list, keeping the passed list itself rather than a copy.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

public final class Batch3 {
   public final int count;
   public final List items;

   public Batch3(int count, ArrayList items) {
      this.count = count;
      this.items = items;
   }
}
