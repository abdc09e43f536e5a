package app.ui;

import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;

/**
 * Read-only view of a byte-keyed map: every query is forwarded to the delegate, and put, remove
 * and clear always throw UnsupportedOperationException. values() returns an unmodifiable wrapper
 * of the delegate's values, built once and reused.
 */
public final class UnmodifiableMap implements ByteKeyedMap, Serializable {
   private static final long serialVersionUID = -1034234728574286014L;
   public final ByteKeyedMap delegate;
   /**
    * Being transient, this field is null after deserialisation and values() builds it again on
    * first use.
    */
   public transient Collection valuesView = null;

   public UnmodifiableMap(IntMap delegate) {
      this.delegate = delegate;
   }

   public final int size() {
      return this.delegate.size();
   }

   public final boolean containsKey(byte key) {
      return this.delegate.containsKey(key);
   }

   public final Object get(byte key) {
      return this.delegate.get(key);
   }

   public final Object put(byte key, Object value) {
      throw new UnsupportedOperationException();
   }

   public final Object remove(byte key) {
      throw new UnsupportedOperationException();
   }

   public final void clear() {
      throw new UnsupportedOperationException();
   }

   public final Collection values() {
      if (this.valuesView == null) {
         this.valuesView = Collections.unmodifiableCollection(this.delegate.values());
      }

      return this.valuesView;
   }

   @Override
   public final boolean equals(Object other) {
      // equals, hashCode and toString defer to the delegate, so the view compares and prints like
      // the map it wraps.
      return other == this || this.delegate.equals(other);
   }

   @Override
   public final int hashCode() {
      return this.delegate.hashCode();
   }

   @Override
   public final String toString() {
      return this.delegate.toString();
   }

   public final byte firstKey() {
      return this.delegate.firstKey();
   }

   public final boolean containsValue(ByteObjectProcedure procedure) {
      return this.delegate.containsValue(procedure);
   }
}
