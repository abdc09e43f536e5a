package app.ui;

/**
 * The object ObjectFactory3 pools. The code doesn't give its members: nothing reads a pooled
 * object's state, so it is a plain instance.
 */
public final class PooledObject {
}
