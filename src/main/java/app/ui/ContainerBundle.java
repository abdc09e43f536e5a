package app.ui;

import java.util.HashMap;

/**
 * A node that holds others (a table or an array): the container it reads them from. The code
 * doesn't give this class: its plainest form from BundleResources.
 */
public abstract class ContainerBundle extends ResourceEntry {
    public NumericParser container;

    public ContainerBundle(final ResourceEntry parent, final String name, final int res) {
        super(parent, name, res);
    }

    public ContainerBundle(final ClassSource source) {
        super(source);
    }

    @Override
    public int getCount() {
        return this.container.level;
    }

    /** BundleResources' name for createResource. */
    public final ResourceNode createChild(final int res, final ResourceNode parent, final String key, final HashMap loaded) {
        return createResource(res, parent, key, loaded);
    }
}
