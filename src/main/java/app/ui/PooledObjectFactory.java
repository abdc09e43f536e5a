/*
 * Pool factory that makes a fresh SpriteState each time newObject is called.
 */
package app.ui;

public final class PooledObjectFactory extends Factory2 {

    @Override
    public final Object newObject() {
        return new SpriteState();
    }
}
