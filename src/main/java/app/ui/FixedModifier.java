/*
 * A tile behavior that does nothing on entry and reports its two constructor values as its sort
 * order (whatever the flag) and its friction.
 */
package app.ui;

public final class FixedModifier extends TileBehavior {
    public final int intValue;
    public final float floatValue;

    @Override
    public final void onEnter(Entity2 car, Event3 tile) {
    }

    @Override
    public final int getSortOrder(boolean flag) {
        return this.intValue;
    }

    @Override
    public final float getFriction() {
        return this.floatValue;
    }

    public FixedModifier(int intValue, float floatValue) {
        this.intValue = intValue;
        this.floatValue = floatValue;
    }
}
