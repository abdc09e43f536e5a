package app.ui;

/**
 * Builds a key from a string id and a class loader.
 */
public final class ClassLoaderFactory extends Transformer {
	@Override
	public final Object compute(Object arg0, Object arg1) {
		// Argument order is id then loader, while the key takes loader first.
		String stringId = (String) arg0;
		ClassLoader loader = (ClassLoader)arg1;
		return new ClassLoaderKey(loader, stringId);
	}
}
