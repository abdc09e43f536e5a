package app.ui;

import java.security.PrivilegedAction;

/** Opens a resource through a class loader, for use with a privileged call. */
public final class ResourceStreamAction implements PrivilegedAction {
    public final ClassLoader loader;
    public final String name;

    public ResourceStreamAction(ClassLoader loader, String name) {
        this.loader = loader;
        this.name = name;
    }

    @Override
    public final Object run() {
        // Returns null when the resource is not found.
        return loader.getResourceAsStream(name);
    }
}
