package app.ui;

import java.security.PrivilegedAction;

/**
 * Opens the resource at the given path through the bundle loader.
 */
public final class ResourceOpener implements PrivilegedAction {

    public final BundleLoader loader;
    public final String path;

    public ResourceOpener(final BundleLoader loader, final String path) {
        this.loader = loader;
        this.path = path;
    }

    @Override
    public final Object run() {
        // Goes through the inner loader; a missing resource comes back as null rather than an
        // exception.
        return loader.loader.getResourceAsStream(this.path);
    }
}
