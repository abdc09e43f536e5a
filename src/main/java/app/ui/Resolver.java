/*
 * Declares one callback that maps a name, an index and a base resolver to an AbstractResolver.
 */
package app.ui;

public interface Resolver {
    public AbstractResolver resolve(String name, int index, AbstractResolver base);
}
