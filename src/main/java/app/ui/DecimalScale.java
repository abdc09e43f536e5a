/*
 * Rounds a DecimalQuantity to a scale and then sets a minimum number of fraction digits.
 */
package app.ui;

import com.ibm.icu.impl.number.DecimalQuantity;

public final class DecimalScale extends NumberOp
{
	public final int precision;
	public final int scale;
	
	public DecimalScale(int pre, int i)
	{
		precision = pre;
		scale = i;
	}
	
	@Override
	public final void applyTo(DecimalQuantity nl)
	{
		// A scale of -1 maps to Integer.MIN_VALUE; otherwise the negated scale is passed, so scale
		// 2 becomes -2.
		int s;
		
		if(scale == -1)
		{
			s = Integer.MIN_VALUE;
		}
		else
		{
			s = -scale;
		}
		
		((Stream3)nl).roundTo(s, mathContext, false);
		
		int scalar;
		
		if(precision == 0)
		{
			scalar = Integer.MAX_VALUE;
		}
		else
		{
			scalar = -precision;
		}
		
		// Precision 0 gives MAX_VALUE and so 0 digits. Precision 3 gives -3 and so 3 digits. A
		// negative precision also ends at 0.
		int decPls = Math.max(0, -scalar);
		
		applyMinDigits(decPls, nl);
	}
	
	/**
	 * The copy carries over mathContext and options along with both fields.
	 */
	@Override
	public final NumberValue createCopy()
	{
		NumberValue ret = new DecimalScale(precision, scale);
		
		ret.mathContext = mathContext;
		ret.options = options;
		
		return ret;
	}
}
