package app.ui;

public final class ObjectPoolFactory extends ObjectPool<Action3> {

	public ObjectPoolFactory(final Allocator allocator) {
		// The pool is created with an initial size of 20.
		super(20, allocator);
	}

	@Override
	public final Action3 create() {
		return new Action3();
	}

}
