package app.ui;

/**
 * Base for resolvers that look up data by a string key.
 */
public abstract class AbstractResolver {
    /**
     * Assigned once in the constructor.
     */
    public final int index;

    public AbstractResolver(int i) {
        this.index = i;
    }

    /**
     * Resolves the data for the given key.
     *
     * @param s the key to look up
     * @return the resolved data
     */
    public abstract AbstractResolver resolve(String s);
}
