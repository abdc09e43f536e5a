/*
 * The stored value is an exponent of two.
 */
package app.ui;

/**
 * Setting shown as a power of two with an "x" suffix.
 */
public final class SquarePowerSetting extends ValueAdjuster {
	public SquarePowerSetting (final Spinner spinner) {
		super(spinner);
	}

	@Override
	public final String getText () {
		// Values below 1 show a localized text instead.
		if (value < 1) return Text.getString(1265);
		return StringUtils.appendIntAndString(new StringBuilder(), (int) Math.pow(2, value), "x");
	}

	@Override
	public final boolean commitText (String text) {
		try {
			int i = Integer.parseInt(text.replaceAll("x", ""));
			// The log base 2 is rounded to an exponent, so both "8x" and "6" give 3.
			setValue((int) Math.round(Math.log(i) / Math.log(2)));
			return true;
		} catch (NumberFormatException ignored) {
		}
		return false;
	}

	@Override
	public final String formatText (String text) {
		return super.formatText(text.replaceAll("x", ""));
	}
}
