package app.ui;

/**
 * Factory that creates PooledObject instances.
 */
public final class SimpleObjectFactory extends Factory2
{
    /**
     * Instantiates a new PooledObject.
     *
     * @return a new PooledObject instance
     */
    @Override
    public final Object newObject()
    {
        // A new instance is made on every call; reuse is up to the pool.
        return new PooledObject();
    }
}
