/*
 * Pool that creates a new PooledObject whenever it needs another instance.
 */
package app.ui;

public final class ObjectFactory3 extends TrackingObjectPool {

  @Override
  public final Object newObject() {
    return new PooledObject();
  }
}
