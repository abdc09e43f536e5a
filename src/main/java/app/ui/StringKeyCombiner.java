/*
 * Ignores the key and returns the name of the current value.
 */
package app.ui;

public final class StringKeyCombiner extends Transformer {

	@Override
	public final Object compute(final Object keyProvider, final Object currentValue) {
		// A key that is not a String still throws ClassCastException here.
		final String key = (String) keyProvider;
		return ((Named) currentValue).getName();
	}

}
