/*
 * Immutable length value pairing a float with an integer unit code. Unit 0 is rejected with
 * NullPointerException. Unit 6, which AUTO uses, is only accepted with value 0. Two dimensions are
 * equal when both value and unit match, and hashCode combines the same two fields.
 */
package app.ui;

public final class Dimension2 {

   public static final Dimension2 PX = new Dimension2(0.0F, 1);
   public static final Dimension2 AUTO = new Dimension2(0.0F, 6);
   public final float value;
   public final int unit;


   public Dimension2(float value, int unit) {
      this.value = value;
      if((this.unit = unit) == 0) {
         throw new NullPointerException("unit");
      } else if(unit == 6 && value != 0.0F) {
         throw new IllegalArgumentException("value must be 0 for Unit.AUTO");
      }
   }

   @Override
   public final String toString() {
      // AUTO prints just its unit name. Any other unit appends the name to the value, so value 12
      // with unit 1 prints "12.0" followed by unitName(1).
      return this.unit == 6?LengthUnits.unitName(this.unit):this.value + LengthUnits.unitName(this.unit);
   }

   @Override
   public final boolean equals(Object other) {
      if(other instanceof Dimension2) {
         Dimension2 dimension = (Dimension2)other;
         return this.value == dimension.value && this.unit == dimension.unit;
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      return (Float.floatToIntBits(this.value) + 51) * 17 + IndexTable.decrementChecked(this.unit);
   }
}
