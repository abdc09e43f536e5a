/*
 * Fills all 32 slots with new SpriteTransform2 objects at construction, and adds one spare.
 */
package app.ui;

public final class ObjectPool2 {
    public final SpriteTransform2 spare = new SpriteTransform2();

    public final SpriteTransform2[] pool = new SpriteTransform2[32];

    public ObjectPool2() {
        int i = 0;
        for (i = 0; i < pool.length; i++) pool[i] = new SpriteTransform2();
    }
}
