/*
 * Tests one numeric operand taken from a ValueSource. The value can be reduced by a modulus, must
 * fall within low..high, and then, if ranges are given, within at least one pair. The negate flag
 * decides which outcome accepts. toString writes the condition back as text with operand, modulus,
 * relation and ranges.
 */
package app.ui;

import java.io.Serializable;

public final class RangeCondition2 implements ItemFilter, Serializable {
   private static final long serialVersionUID = 1L;
   /**
    * Zero means no reduction.
    */
   public final int modulus;
   /**
    * Flat pairs of inclusive bounds, or null to use only low and high.
    */
   public final long[] ranges;
   public final int valueIndex;
   public final boolean negate;
   public final boolean integerOnly;
   public final double high;
   public final double low;

   public RangeCondition2(int modulus, boolean negate, int valueIndex, boolean integerOnly, double low, double high, long[] ranges) {
      this.modulus = modulus;
      this.negate = negate;
      this.integerOnly = integerOnly;
      this.low = low;
      this.high = high;
      this.ranges = ranges;
      this.valueIndex = valueIndex;
   }

   @Override
   public final boolean accepts(ValueSource source) {
      double value = source.sample(this.valueIndex);
      // A fractional value when integerOnly is set, or operand 9 while operand 5 is nonzero, skips
      // all range checks and returns !negate.
      if (this.integerOnly && (long)value != value || this.valueIndex == 9 && source.sample(5) != 0.0D) {
         return !this.negate;
      } else {
         // Double remainder keeps fractions: 23.5 % 10 gives 3.5.
         value = this.modulus != 0 ? value % (double)this.modulus : value;
         boolean inRange;
         if (value >= this.low && value <= this.high) {
            inRange = true;
         } else {
            inRange = false;
         }

         // Ranges are checked only after low..high passes: with pairs {2, 4, 7, 9}, value 8 fails
         // the first pair and matches the second.
         if (inRange && this.ranges != null) {
            long[] bounds = this.ranges;
            inRange = false;

            // bounds holds pairs of lower and upper limits
            for (int i = 0; !inRange && i < bounds.length; i += 2) {
               if (value >= (double)bounds[i] && value <= (double)bounds[i + 1]) {
                  inRange = true;
               } else {
                  inRange = false;
               }
            }
         }

         // When negate is true this returns inRange, and when false its opposite: value 3 within
         // 1..5 with negate false is rejected.
         return this.negate == inRange;
      }
   }

   @Override
   public final String toString() {
      StringBuilder builder;
      (builder = new StringBuilder()).append(PluralOperand.operandToString(this.valueIndex));
      if (this.modulus != 0) {
         builder.append(" % ").append(this.modulus);
      }

      String relation;
      // Equal bounds or integerOnly give "=" or "!=", other cases "within" or "not within"; negate
      // true picks "=" or "within".
      if (this.low != this.high) {
         if (!this.integerOnly) {
            if (this.negate) {
               relation = " within ";
            } else {
               relation = " not within ";
            }
         } else if (!this.negate) {
            relation = " != ";
         } else {
            relation = " = ";
         }
      } else if (!this.negate) {
         relation = " != ";
      } else {
         relation = " = ";
      }

      builder.append(relation);
      if (this.ranges != null) {
         for(int i = 0; i < this.ranges.length; i += 2) {
            double lower = (double)this.ranges[i];
            double upper = (double)this.ranges[i + 1];
            // The last argument is true for every pair after the first.
            PluralRuleSet.appendRange(builder, lower, upper, i != 0);
         }
      } else {
         PluralRuleSet.appendRange(builder, this.low, this.high, false);
      }

      return builder.toString();
   }
}
