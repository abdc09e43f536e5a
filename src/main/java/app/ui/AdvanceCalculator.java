/*
 * Validates and yields zero for a Layoutable context; otherwise yields the context's height, or
 * zero for null.
 */
package app.ui;

public final class AdvanceCalculator extends Defaults {
	@Override
	public final float evaluate(EvalContext context) {
		if(context instanceof Layoutable) {
			Layoutable slider = (Layoutable)context;
			slider.validate();
			return 0.0F;
		}

		return context == null?0.0F:context.height;
	}
}
