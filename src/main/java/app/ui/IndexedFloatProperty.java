/*
 * Exposes one hsl slot of a ColorSelector as a float property; setting it stores the value, runs
 * the listeners and then fires a colour change on the owner.
 */
package app.ui;

public final class IndexedFloatProperty extends FloatAccessor {
    public final int index;
    public final ColorSelector owner;

    public IndexedFloatProperty(int index, ColorSelector owner) {
        super();
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final float getMin() {
        return owner.model.getRange(index);
    }

    @Override
    public final float getValue() {
        // This throws NullPointerException when the owner has no model; otherwise the result is
        // always 0.
        owner.model.getClass();
        return 0.0f;
    }

    @Override
    public final float getMax() {
        return owner.hsl[index];
    }

    @Override
    public final void setValue(float val) {
        owner.hsl[index] = val;
        CallbackArrays.runAll(this.listeners);
        owner.fireColorChanged(true);
    }

}
