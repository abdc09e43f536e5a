/*
 * Returns quietly for a null argument and throws ClassCastException for any other value.
 */
package app.ui;

public abstract class CastCheck {
   
   public static void checkNull(final Object object1) {
      if(object1 == null) {
         return;
      }

      throw new ClassCastException();
   }
}
