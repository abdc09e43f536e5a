/*
 * Casts its arguments to a key and locale holder, then always returns the shared empty text
 * source.
 */
package app.ui;

public final class KeyLookupFunction extends Transformer {
	@Override
	public final Object compute(final Object o, final Object o2) {
		final String s = (String) o;
		final LocaleHolder resourceName2 = (LocaleHolder) o2;
		LocaleRegistry.instance.getClass();
		return EmptyTextSource.INSTANCE;
	}
}
