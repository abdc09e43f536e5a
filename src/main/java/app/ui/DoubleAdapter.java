/*
 * Exposes the calculator's sun longitude as a DoubleSupplier, recomputing it on every measure
 * call.
 */
package app.ui;

public final class DoubleAdapter implements DoubleSupplier {
    public final SunMoonCalculator calculator;

    public DoubleAdapter(SunMoonCalculator calculator) {
        this.calculator = calculator;
    }

    @Override
    public final double measure() {
        return this.calculator.computeSunLongitude();
    }
}
