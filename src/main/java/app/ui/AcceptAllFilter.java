package app.ui;

/**
 * Filter that accepts every value.
 */
public final class AcceptAllFilter implements ItemFilter
{

    /**
     * Keeps the serialized form stable across builds.
     */
    private static final long serialVersionUID = 9163464945387899416L;

    @Override
    public final boolean accepts(ValueSource value)
    {
        // No specific filtering - every value is accepted
        return true;
    }

    @Override
    public final String toString()
    {
        // Gives an empty string rather than a description.
        return "";
    }
}
