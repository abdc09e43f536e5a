/*
 * Base for float operations, matching a string against its toString() form.
 */
package app.ui;

public abstract class FloatOperation {
    public boolean isValueOf(String str) {
        return str.equals(this.toString());
    }

    public abstract float compute(float input);
}
