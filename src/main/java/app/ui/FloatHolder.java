/*
 * An immutable pairing of a float value with the Color3 it belongs to.
 */
package app.ui;

public final class FloatHolder {
    public final float value;
    public final Color3 owner;

    public FloatHolder(float value, Color3 owner) {
        this.value = value;
        this.owner = owner;
    }

    public Color3 getOwner() {
        return this.owner;
    }

    public float getValue() {
        return this.value;
    }
}
