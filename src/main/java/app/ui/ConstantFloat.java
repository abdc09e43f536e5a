/*
 * Expression leaf that ignores the evaluation context, always yields the float it was built with,
 * and prints as that number.
 */
package app.ui;

public final class ConstantFloat extends Defaults {
	public final float value;

	public ConstantFloat(float f) {
		this.value = f;
	}

	@Override
	public final float evaluate(EvalContext context) {
		return this.value;
	}

	@Override
	public final String toString() {
		return Float.toString(this.value);
	}
}
