/*
 * Gives each child thread a new HashMap holding the parent's entries, so later changes stay per
 * thread; null stays null.
 */
package app.ui;

import java.util.HashMap;
import java.util.Map;

public final class InheritableMapLocal extends InheritableThreadLocal {
   @Override
   public final Object childValue(Object parentValue) {
      Object copy;
      if ((copy = (Map)parentValue) == null) {
         copy = null;
      } else {
         copy = new HashMap((Map)copy);
      }

      return copy;
   }
}
