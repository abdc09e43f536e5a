/*
 * Pattern2 base whose priority is fixed at -24 for all subclasses.
 */
package app.ui;

public abstract class FixedTypeBase extends Pattern2
{
    public FixedTypeBase(byte kind, CacheKey2[] keys, short[] values)
    {
        super(kind, keys, values);
    }

    @Override
    public final byte priority()
    {
        return -24;
    }
}
