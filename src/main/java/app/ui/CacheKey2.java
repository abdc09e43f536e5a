package app.ui;

/**
 * Immutable long wrapper that orders and hashes by its value.
 */
public final class CacheKey2 implements Comparable {
   public final long value;
   public static final CacheKey2 ZERO = new CacheKey2(0L);

   public CacheKey2(final long value) {
      this.value = value;
   }

   public static CacheKey2 of(final long value) {
      // Zero always returns the shared ZERO instance, and any other value gets a new object.
      return value == 0L ? ZERO : new CacheKey2(value);
   }

   public final boolean isZero() {
      return this.value == 0L;
   }

   public final boolean isPositive() {
      return this.value > 0L;
   }

   /**
    * MailWindow's test on a mail's sender key: a player's key (positive) means the body is the
    * player's own text, a system mail's (none) a text id to localize.
    */
   public final boolean isLiteral() {
      return isPositive();
   }

   /** NameplateWidget's test on its entity's key: a key that names no player (an NPC's) puts the icon at a fixed place. The code doesn't give the test. */
   public final boolean isCompact() {
      return isNotPositive();
   }

   /** MarketScreen's name for isPositive: the slot holds a stack. */
   public final boolean isActive() {
      return isPositive();
   }

   public final boolean isNotPositive() {
      // True for zero and for every negative value.
      return this.value < 1L;
   }

   public final int toInt() {
      // Throws ArithmeticException when the value lies outside int range.
      return Math.toIntExact(this.value);
   }

   @Override
   public final boolean equals(final Object other) {
      // Matches exact class only, so a subclass is never equal.
      return other != null && CacheKey2.class == other.getClass() ? this.value == ((CacheKey2)other).value : false;
   }

   @Override
   public final String toString() {
      return Long.toString(this.value);
   }

   @Override
   public final int hashCode() {
      // Folds the high and low 32 bits together, the same way Long.hashCode does.
      return (int)(this.value ^ this.value >>> 32);
   }

   @Override
   public final int compareTo(final Object other) {
      return Long.compare(this.value, ((CacheKey2)other).value);
   }
}
