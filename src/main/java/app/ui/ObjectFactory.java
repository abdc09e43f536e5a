package app.ui;

/**
 * TintedStyle's pool (TintedStyle.DEFAULT): every new instance is a fresh TintedStyle.
 */
public final class ObjectFactory extends Factory2 {
	@Override
	public final Object newObject() {
		return new TintedStyle();
	}
}
