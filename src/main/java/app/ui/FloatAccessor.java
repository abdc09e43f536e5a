package app.ui;

/**
 * A float value with a range that a ValueAdjuster3 shows and edits (IndexedFloatProperty, a colour
 * component): its listeners (OptionBase) hear each change. The code doesn't give the class; its
 * accessors carry the names its users read them by: getValue gives the lowest value, getMin the
 * highest, getMax the current one.
 */
public abstract class FloatAccessor extends OptionBase {
    public abstract float getValue();

    public abstract float getMin();

    public abstract float getMax();

    public abstract void setValue(float value);
}
