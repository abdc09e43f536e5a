/*
 * Creates a new Source from the given name and asset base on every call.
 */
package app.ui;

public final class DefaultSourceFactory implements SourceFactory {

    @Override
    public Source create(String name, String assetBase) {
        return new Source(name, assetBase);
    }
}
