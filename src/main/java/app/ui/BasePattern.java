package app.ui;

public abstract class BasePattern extends Pattern2
{
    /**
     * The typeId argument goes to the superclass, but priority() always reports -27.
     */
    public BasePattern(final byte typeId, final CacheKey2[] keys, final short[] values) {
        super(typeId, keys, values);
    }

    @Override
    public final byte priority() {
        return -27;
    }
}
