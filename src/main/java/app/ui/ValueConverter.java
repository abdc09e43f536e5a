/*
 * Abstract converter whose subclasses reduce variable-length float or int arguments to one boxed
 * value.
 */
package app.ui;

public abstract class ValueConverter
{

    public abstract Float mapFloats(float... values);

    public abstract Integer mapInts(int... values);

    public ValueConverter() {}
}
