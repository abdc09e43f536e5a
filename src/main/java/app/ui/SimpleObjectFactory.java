package app.ui;

/**
 * Factory that creates BatchOp instances (TileMap's queued sprite draws).
 */
public final class SimpleObjectFactory extends Factory2
{
    /**
     * Instantiates a new BatchOp.
     *
     * @return a new BatchOp instance
     */
    @Override
    public final Object newObject()
    {
        // A new instance is made on every call; reuse is up to the pool.
        return new BatchOp();
    }
}
