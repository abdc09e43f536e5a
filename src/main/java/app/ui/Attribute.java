/*
 * Gives each attribute kind a one-bit mask from a shared registry of up to 64 aliases, and bases
 * equality, hashing and printing on that bit. registerAttribute must hand out the mask before a
 * subclass passes it to the constructor, and toString maps the bit back to its alias.
 */
package app.ui;

public abstract class Attribute implements Comparable {
   public static final Bag REGISTRY = new Bag();
   public final long flags;
   public final int bitIndex;
   /** flags and bitIndex under the names PointLightsAttribute uses. */
   public final long key;
   public final int hashSeed;

   /**
    * Scans the registry in order using compareTo, so a repeated alias gets its existing mask back
    * and a new alias takes the next free bit; for example, the third alias registered gets 1L << 2
    * = 4.
    */
   public static final long registerAttribute(String alias) {
      int index = 0;

      long result;
      while(true) {
         Bag registry = REGISTRY;
         if (index >= registry.size) {
            result = 0L;
            break;
         }

         if (((String)registry.get(index)).compareTo(alias) == 0) {
            result = 1L << index;
            break;
         }

         ++index;
      }

      // A found alias always yields a nonzero mask; index 63's mask is negative but still nonzero.
      if (result != 0L) {
         return result;
      } else {
         Bag registry = REGISTRY;
         if (registry.size < 64) {
            registry.add(alias);
            return 1L << REGISTRY.size - 1;
         } else {
            StringBuilder message = new StringBuilder("Cannot register ");
            message.append(alias);
            message.append(", maximum registered attribute count reached.");
            throw new NestedIterationException(message.toString());
         }
      }
   }

   public abstract Attribute duplicate();

   @Override
   public final boolean equals(Object other) {
      if (other == null) {
         return false;
      } else if (other == this) {
         return true;
      } else if (!(other instanceof Attribute)) {
         return false;
      } else {
         Attribute attribute = (Attribute)other;
         if (this.flags != attribute.flags) {
            return false;
         } else {
            // Once the flags match, the result depends on hashCode, which subclasses may override.
            return attribute.hashCode() == this.hashCode();
         }
      }
   }

   public Attribute(long flags) {
      this.flags = flags;
      // Zero flags give 64 here, because no bit is set.
      this.bitIndex = Long.numberOfTrailingZeros(flags);
      this.key = flags;
      this.hashSeed = bitIndex;
   }

   @Override
   public final String toString() {
      long value = this.flags;
      int index = -1;

      // Stops at the lowest set bit, so flags 4 give index 2; zero flags leave index at -1, and
      // null is returned.
      while (value != 0L && ++index < 63 && (value >> index & 1L) == 0L) {
      }

      if (index >= 0 && index < REGISTRY.size) {
         return (String)REGISTRY.get(index);
      } else {
         return null;
      }
   }

   @Override
   public int hashCode() {
      return this.bitIndex * 7489;
   }
}
