package app.ui;

public final class TensionCurve extends BaseBreakEngine {
	/**
	 * The tension argument is ignored, as in FloatEffect and FloatSizedShape.
	 */
	public TensionCurve(float tension) {
	}
}
