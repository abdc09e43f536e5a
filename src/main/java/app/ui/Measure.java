/*
 * Holds a named numeric value and a label, parsing the value string into a BigDecimal.
 */
package app.ui;

import java.math.BigDecimal;

public final class Measure {
	public final String name;
	public final BigDecimal value;
	public final String label;

	public Measure(String name, String value, String label) {
		this.name = name;
		// A null value becomes the smallest positive double, not zero; a malformed string makes
		// the BigDecimal constructor throw.
		this.value = (value == null ? BigDecimal.valueOf(Double.MIN_VALUE) : new BigDecimal(value));
		this.label = (label == null ? "" : label);
	}

	public final String getName() {
		return name;
	}

	public final BigDecimal getValue() {
		return value;
	}

	public final String getLabel() {
		return label;
	}
}
