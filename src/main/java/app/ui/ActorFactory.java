/*
 * Rectangle subclass exposing a shared POOL that creates new instances through its constructor.
 */
package app.ui;

public final class ActorFactory extends Rectangle {
    public static final PoolFactoryAdapter POOL = new PoolFactoryAdapter(ActorFactory::new);

}
