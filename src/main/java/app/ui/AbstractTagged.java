/*
 * Abstract Pattern2 subclass that passes its arguments straight up and fixes its priority at -23.
 */
package app.ui;

public abstract class AbstractTagged extends Pattern2 {

   public AbstractTagged(byte kind, CacheKey2[] keys, short[] values) {
      super(kind, keys, values);
   }

   @Override
   public final byte priority() {
      return -23;
   }
}
