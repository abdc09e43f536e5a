/*
 * Abstract base whose subclasses map a key, archive, packet and callback holder to a result.
 */
package app.ui;

public abstract class Dispatcher2 extends DependencyProvider {

    public Dispatcher2(final LoaderConfig loader) {
        super(loader);
    }

    public abstract Object dispatch(AssetKey key, String archive, Source2 packet, CallbackHolder expectedMembers);
}
