/*
 * Decimal operation that, when applied to a quantity, shifts its scale by -shift under the stored
 * MathContext and then applies digits through applyDigits. copy and duplicate each build a new
 * instance with the same value, digits and shift, carrying over mathContext and rounding.
 */
package app.ui;

import com.ibm.icu.impl.number.DecimalQuantity;
import java.math.BigDecimal;
import java.math.MathContext;

public final class RoundedDecimal extends DecimalOperation {
	
	public final int digits;
	public final int shift;
	
	public RoundedDecimal(BigDecimal base, int digits, int shift) {
		super(base);
		this.digits = digits;
		this.shift = shift;
	}
	
	@Override
	public void apply(DecimalQuantity request) {
		// The quantity must be a Stream3, otherwise this cast throws ClassCastException.
		final Stream3 ctx = (Stream3) request;
		final MathContext context = this.mathContext;
		ctx.shiftScale(-this.shift, context, false);
		this.applyDigits(this.digits, ctx);
	}
	
	@Override
	public DecimalOperation copy() {
		DecimalOperation input = new RoundedDecimal(this.value, this.digits, this.shift);
		input.mathContext = this.mathContext;
		input.rounding = this.rounding;
		return input;
	}
	
	@Override
	public NumberOperation duplicate() {
		NumberOperation input = new RoundedDecimal(this.value, this.digits, this.shift);
		input.mathContext = this.mathContext;
		input.rounding = this.rounding;
		return input;
	}
}
