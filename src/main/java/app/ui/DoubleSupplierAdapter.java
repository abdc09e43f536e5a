/*
 * Presents a SunMoonCalculator as a DoubleSupplier: each measure call asks the wrapped calculator
 * to compute the elongation again.
 */
package app.ui;

public final class DoubleSupplierAdapter implements DoubleSupplier {
	public final SunMoonCalculator source;

	public DoubleSupplierAdapter(final SunMoonCalculator source) {
		this.source = source;
	}

	@Override
	public final double measure() {
		return this.source.computeElongation();
	}
}
