/*
 * Decimal operation that rounds a quantity to a stored precision using the operation's math
 * context, then applies a stored scale.
 */
package app.ui;

import com.ibm.icu.impl.number.DecimalQuantity;
import java.math.BigDecimal;
import java.math.MathContext;

public final class DecimalRound
  extends DecimalOperation
{
  public final int scale;
  public final int precision;
  
  public DecimalRound(BigDecimal value, int scale, int precision)
  {
    super(value);
    this.scale = scale;
    this.precision = precision;
  }
  
  public final void apply(DecimalQuantity p)
  {
    // The precision is negated before the round call, so precision 2 passes -2.
    MathContext context = this.mathContext;
    ((Stream3)p).round(-this.precision, context, true);
    applyScale(this.scale, p);
  }
  
  /**
   * copy and duplicate build identical instances, carrying over mathContext and options besides
   * the constructor values.
   */
  public final DecimalOperation copy()
  {
    DecimalRound res = new DecimalRound(this.value, this.scale, this.precision);
    res.mathContext = this.mathContext;
    res.options = this.options;
    return res;
  }
  
  public final NumberOperation duplicate()
  {
    NumberOperation res = new DecimalRound(this.value, this.scale, this.precision);
    res.mathContext = this.mathContext;
    res.options = this.options;
    return res;
  }
}
