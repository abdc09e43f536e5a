package app.ui;

public final class ObjectFactory2 extends Factory2 {
    @Override
    public final Object newObject() {
        // Each call returns a new NodePose instance.
        return new NodePose();
    }
}
