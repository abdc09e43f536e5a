/*
 * Converts a currency value into another currency by taking a rate from a grid point looked up by
 * currency code and payment type, scaling this value's amount by it, and keeping this value's
 * precision on the result.
 */
package app.ui;

import java.math.BigDecimal;

public abstract class CurrencyConverter extends NumberValue {
   public final NumberValue convertTo(BaseCurrency currency) {
      if(currency != null) {
         // The method expects a CurrencyValue; with assertions disabled, any other subclass fails
         // at the cast below with ClassCastException.
         assert this instanceof CurrencyValue;

         CurrencyValue value = (CurrencyValue)this;
         PaymentType paymentType = value.paymentType;
         ReflectionFormatter formatter = ReflectionFormatter.INSTANCE;
         GridPoint result = formatter.defaultResult(currency.code, paymentType);
         int row = result.row;
         int column;
         int[] scales;
         double rate;
         // The rate is row divided by the scale in that column, e.g. row 250 with scale 100 gives
         // 2.5; a zero row or a column outside the scales array gives 0.
         if(row == 0 || (column = result.column) < 0 || column >= (scales = BaseCurrency.scales).length) {
            rate = 0.0D;
         } else {
            rate = (double)row / scales[column];
         }

         NumberValue base;
         if(rate != 0.0D) {
            base = of(BigDecimal.valueOf(rate));
         } else {
            // With no usable rate, the base becomes a range from the looked-up column to that same
            // column.
            PaymentType fallbackType = value.paymentType;
            int fallbackColumn = formatter.defaultResult(currency.code, fallbackType).column;
            base = ofRange(fallbackColumn, fallbackColumn);
         }

         NumberValue scaled = base.scaleBy(value.amount);
         scaled.precision = this.precision;
         return scaled;
      }
      throw new IllegalArgumentException("Currency must not be null");
   }
}
