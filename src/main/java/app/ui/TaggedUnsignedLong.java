/*
 * A two-word unsigned number (high and low longs from LongBase) tagged with a string label. add
 * and subtract return new instances with the same label, moving any carry or borrow out of the low
 * word into the high word. Ordering compares the label first, then the high and low words as
 * unsigned values; equality and hashing also cover the label.
 */
package app.ui;

import java.util.Objects;

public final class TaggedUnsignedLong extends LongBase {
   private static final long serialVersionUID = 1L;
   public static int counter;
   public final String label;

   public TaggedUnsignedLong(String label, long high, long low) {
      super(high, low);
      this.label = label;
   }

   @Override
   public int hashCode() {
      // Folds the label into the base hash; a null label counts as 0.
      int hash = super.hashCode();
      return 31 * hash + (this.label == null?0:this.label.hashCode());
   }

   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!super.equals(other)) {
         return false;
      } else {
         Class otherClass = other.getClass();
         if(this.getClass() != otherClass) {
            return false;
         } else {
            TaggedUnsignedLong tagged = (TaggedUnsignedLong)other;
            return Objects.equals(this.label, tagged.label);
         }
      }
   }

   @Override
   public int compareValues(LongBase other) {
      // A null or untagged value always sorts before this one, since the result is 1.
      if(other == null) {
         return 1;
      } else if(!(other instanceof TaggedUnsignedLong)) {
         return 1;
      } else {
         TaggedUnsignedLong tagged = (TaggedUnsignedLong)other;
         int result = this.label.compareTo(tagged.label);
         if(result == 0) {
            // Adding Long.MIN_VALUE flips the sign bit so a signed compare gives the unsigned
            // order: high -1 becomes Long.MAX_VALUE and high 1 becomes Long.MIN_VALUE + 1, so -1
            // ranks above 1.
            if(this.high == other.high) {
               result = 0;
            } else if(this.high + Long.MIN_VALUE < other.high + Long.MIN_VALUE) {
               result = -1;
            } else {
               result = 1;
            }

            if(result == 0) {
               if(this.low == other.low) {
                  result = 0;
               } else if(this.low + Long.MIN_VALUE < other.low + Long.MIN_VALUE) {
                  result = -1;
               } else {
                  result = 1;
               }
            }
         }

         return result;
      }
   }

   @Override
   public String toString() {
      // The doubled percent sign prints a literal "%", giving the base text, then "%", then the
      // label.
      Object[] parts = new Object[]{super.toString(), this.label};
      return String.format("%s%%%s", parts);
   }

   @Override
   public TaggedUnsignedLong subtract(long amount) {
      if(amount < 0L) {
         // Subtracting a negative amount adds its magnitude to the low word, with carry into the
         // high word.
         long magnitude = -amount;
         if(magnitude < 0L) {
            return this.subtract(-magnitude);
         }

         long newLow = this.low + magnitude;
         long newHigh = this.high;
         if(LongBase.hasCarry(this.low, magnitude, newLow)) {
            ++newHigh;
         }

         return new TaggedUnsignedLong(this.label, newHigh, newLow);
      } else {
         // Example: low 0 minus 1 gives low -1 with top bit set while the old top bit was 0, so
         // the high word drops by one.
         long newLow = this.low - amount;
         long newHigh = this.high;
         long amountBit = amount >>> 63;
         long resultBit = newLow >>> 63;
         long lowBit = this.low >>> 63;
         // borrow out of the low word, judged from the top bits
         if((lowBit & amountBit & resultBit) == 1L || lowBit == 0L && (amountBit | resultBit) == 1L) {
            --newHigh;
         }

         return new TaggedUnsignedLong(this.label, newHigh, newLow);
      }
   }

   @Override
   public LongBase add(long amount) {
      if(amount < 0L) {
         return this.subtract(-amount);
      } else {
         // Example: low -1 (all bits set) plus 1 gives low 0; the top bits differ and the result's
         // top bit is 0, so the high word rises by one.
         long newLow = this.low + amount;
         long newHigh = this.high;
         long amountBit = amount >>> 63;
         long lowBit = this.low >>> 63;
         // carry out of the low word, judged from the top bits
         if((lowBit & amountBit) == 1L || (lowBit ^ amountBit) == 1L && newLow >>> 63 == 0L) {
            ++newHigh;
         }

         return new TaggedUnsignedLong(this.label, newHigh, newLow);
      }
   }

   @Override
   public int compareTo(Object other) {
      // A value that is not a LongBase throws ClassCastException.
      LongBase value = (LongBase)other;
      return this.compareValues(value);
   }
}
