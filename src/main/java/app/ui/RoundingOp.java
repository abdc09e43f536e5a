/*
 * A NumberValue step that rounds an ICU DecimalQuantity and then sets how many fraction digits are
 * shown. roundTo rounds at a magnitude derived from precision and pads with fraction digits
 * derived from digits. copy carries over the inherited mathContext and flags.
 */
package app.ui;

import com.ibm.icu.impl.number.DecimalQuantity;
import java.math.MathContext;

// Rounds to at most `precision` significant digits and pads to at least `digits` significant digits
public final class RoundingOp extends NumberValue {
  static final boolean assertionsDisabled = !RoundingOp.class.desiredAssertionStatus();

  public final int digits;
  public final int precision;

  public RoundingOp(int digits, int precision) {
    this.digits = digits;
    this.precision = precision;
  }

  @Override
  public final NumberValue copy() {
    NumberValue copiedRounding = new RoundingOp(digits, precision);
    copiedRounding.mathContext = mathContext;
    copiedRounding.flags = flags;
    return copiedRounding;
  }

  /** Shows a zero with this many fraction digits (DigitWidthCalculator's fixed exponent step). */
  public final void shift(int minFraction, DecimalQuantity quantity) {
    apply(minFraction, quantity);
  }

  @Override
  public final void roundTo(DecimalQuantity op) {
    var resultFloat = (Stream3) op;
    int exponent;

    if (precision == -1) {
      exponent = Integer.MIN_VALUE;
    } else {
      // A zero quantity counts as exponent 0. Example: exponent 3 with precision 2 rounds at
      // magnitude 3 − 2 + 1 = 2. A precision of −1 rounds at Integer.MIN_VALUE.
      exponent = (resultFloat.isZero() ? 0 : resultFloat.exponent()) - precision + 1;
    }

    MathContext context = mathContext;
    resultFloat.roundWith(exponent, context, false);
    // The fraction digit count is −(exponent − digits + 1), floored at 0. For example, exponent 0
    // with digits 3 gives 2, and exponent 5 with digits 3 gives 0.
    applyScale(
        Math.max(
            0, -((resultFloat.isZero() ? 0 : resultFloat.exponent()) - digits + 1)),
        op);

    if (resultFloat.isZero() && digits > 0) {
      resultFloat.adjust(1);
    }
  }
}
