/*
 * An object pool built with 20 and the given callback that creates fresh Action3 instances.
 */
package app.ui;

public final class ObjectPoolFactory extends ObjectPool {

	public ObjectPoolFactory(final PoolCallback allocator) {
		super(20, allocator);
	}

	@Override
	public final Action3 create() {
		return new Action3();
	}

}
