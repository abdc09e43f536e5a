/*
 * Directions and focus events for focus navigation. fromCode turns a key code into a direction
 * through PlatformIdRemap's key sets, and opposite gives the reverse of a movement direction.
 */
package app.ui;

public enum FocusDirection {
   LEFT,
   RIGHT,
   TOP,
   BOTTOM,
   INNER,
   OUTER,
   PREVIOUS,
   NEXT,
   GAINED_FOCUS,
   GAINED_FOCUS_ROOT,
   LOST_FOCUS,
   UNKNOWN;

   private FocusDirection() {
   }

   /**
    * Sets are tested in a fixed order and the first match wins, so a key found in two sets maps to
    * the earlier one. The focus event constants are never returned from here; unmatched keys give
    * UNKNOWN.
    */
   public static FocusDirection fromCode(int key) {
      if (PlatformIdRemap.idsMapTo19.test(key)) {
         return TOP;
      } else if (PlatformIdRemap.idsMapTo20.test(key)) {
         return BOTTOM;
      } else if (PlatformIdRemap.idsMapTo21.test(key)) {
         return LEFT;
      } else if (PlatformIdRemap.idsMapTo22.test(key)) {
         return RIGHT;
      } else if (PlatformIdRemap.idsMapTo66.test(key)) {
         return INNER;
      } else if (PlatformIdRemap.idsUnused1.test(key)) {
         return OUTER;
      } else if (PlatformIdRemap.idsReserved2.test(key)) {
         return PREVIOUS;
      } else if (PlatformIdRemap.idsReserved1.test(key)) {
         return NEXT;
      } else {
         return UNKNOWN;
      }
   }

   /**
    * The eight movement directions pair up. The four focus event constants and UNKNOWN have no
    * opposite and throw IllegalStateException.
    */
   public final FocusDirection opposite() {
      switch (this) {
         case LEFT:
            return RIGHT;
         case RIGHT:
            return LEFT;
         case TOP:
            return BOTTOM;
         case BOTTOM:
            return TOP;
         case INNER:
            return OUTER;
         case OUTER:
            return INNER;
         case PREVIOUS:
            return NEXT;
         case NEXT:
            return PREVIOUS;
         default:
            throw new IllegalStateException();
      }
   }

   @Override
   public final String toString() {
      // Enum's own toString, so this returns the constant name, for example "LEFT".
      return super.toString();
   }
}
