/*
 * Declares a map keyed by primitive bytes, where containsValue tests values through a
 * ByteObjectProcedure callback.
 */
package app.ui;

import java.util.Collection;

public interface ByteKeyedMap {
   byte firstKey();

   int size();

   boolean containsKey(byte key);

   Object get(byte key);

   Object put(byte key, Object value);

   Object remove(byte key);

   void clear();

   Collection values();

   boolean containsValue(ByteObjectProcedure procedure);
}
