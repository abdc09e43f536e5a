package app.ui;

/**
 * Named pair of counters belonging to an owner.
 */
public final class ProgressCounter
{
    public final BoostInfo owner;

    /**
     * Not set here, so it starts at zero until an owner assigns it.
     */
    public int limit;

    public int count;

    public final String name;

    /**
     * Creates a named counter.
     *
     * @param owner owning context
     * @param name display name
     */
    public ProgressCounter(BoostInfo owner, String name)
    {
        this.owner = owner;
        this.name = name;
    }

    /**
     * Returns the current count.
     *
     * @return count
     */
    public final int getCount()
    {
        return count;
    }
}
