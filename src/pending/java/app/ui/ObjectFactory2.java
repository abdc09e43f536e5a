package app.ui;

public final class ObjectFactory2 extends Factory2 {
    @Override
    public final Object newObject() {
        // Each call returns a new Item2 instance.
        return new Item2();
    }
}
