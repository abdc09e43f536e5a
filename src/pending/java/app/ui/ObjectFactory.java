package app.ui;

/**
 * Pool factory whose every new instance is a fresh ObjectRecord.
 */
public final class ObjectFactory extends Factory2 {
	@Override
	public final Object newObject() {
		return new ObjectRecord();
	}
}
