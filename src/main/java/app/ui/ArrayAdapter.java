package app.ui;

/**
 * Adapter over the options of a prefix matcher.
 */
public final class ArrayAdapter extends Adapter
{
    public AbstractResolver data;

    @Override
    public final int getCount()
    {
        // No data gives 0 items; data set to anything other than a PrefixMatcher fails with
        // ClassCastException.
        return data == null ? 0 : ((PrefixMatcher) data).options.length;
    }

    @Override
    public final Object getItem(int index)
    {
        // An index outside the options throws ArrayIndexOutOfBoundsException.
        return ((PrefixMatcher) data).options[index];
    }
}
