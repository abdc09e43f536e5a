/*
 * Abstract producer and transformer, sharing one NullDefaultValue as EMPTY_INSTANCE.
 */
package app.ui;

public abstract class Producer {

	public static final NullDefaultValue EMPTY_INSTANCE;

	static {
		EMPTY_INSTANCE = new NullDefaultValue();
	}

	public abstract Object produce();

	public abstract Object transform(Object object);
}
