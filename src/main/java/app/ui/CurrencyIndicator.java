/*
 * Supplies a bit field's values from the shared LayoutProps: each code maps through its counter
 * table, giving 0 when that table is null, and any state maps to its amount.
 */
package app.ui;

public final class CurrencyIndicator extends BitField {

    public CurrencyIndicator(CharProps properties) {
	super(properties, 14);
    }

    @Override
    public int extractField(int code) {
	LayoutProps.Values indicator = LayoutProps.instance.counter;
	return indicator != null ? indicator.valueFor(code) : 0;
    }

    @Override
    public int extractFieldFromState(int state) {
	return LayoutProps.instance.amount;
    }

}
