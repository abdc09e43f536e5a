/*
 * Resolves a resource address to a value when its host names a class listed for this object's
 * bundle, passing the address's path and port to createValue; any other address, and null, yields
 * null. Subclasses must also be ResourceBundleBase instances, since resolve casts this to that
 * type.
 */
package app.ui;

public abstract class AbstractVisibleResolver implements ServiceFactory {
    public final boolean visible;

    public AbstractVisibleResolver() {
        visible = true;
    }

    public abstract Object createValue(LocaleHolder pathname, int bundleIndex);

    public final Object resolve(ResourceAddress location, ResolveContext context) {
        if (location == null) return null;

        String moduleName = location.host;
        ResourceBundleBase bundle = (ResourceBundleBase)this;
        ClassLoader classLoader = bundle.getClass().getClassLoader();
        // A null loader means the class came from the bootstrap loader, so the default loader keys
        // the cache instead.
        if (classLoader == null) classLoader = ClassLoaders.defaultLoader();
        ClassLoaderKey key = (ClassLoaderKey) BundleHandler.cache.lookup(bundle.bundlePath, classLoader);

        // The class list is filled once per cache key; the second null check under the lock stops
        // two threads from listing it twice.
        if (key.loadedClasses == null) {
            synchronized (key) {
                if (key.loadedClasses == null) key.loadedClasses = BundleHandler.listClasses(key.loader, key.name);
            }
        }

        if (key.loadedClasses.contains(moduleName)) return createValue(location.toPath(), location.port);

        return null;
    }

    @Override
    public String toString() {
        StringBuilder buffer = new StringBuilder(super.toString());
        buffer.append(", visible: ");
        buffer.append(visible);
        return buffer.toString();
    }
}
