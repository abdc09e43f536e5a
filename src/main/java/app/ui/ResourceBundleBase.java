/*
 * Base resolver that carries a bundle path and appends it to the inherited toString text. The
 * no-argument constructor uses the ICU data path.
 */
package app.ui;

public abstract class ResourceBundleBase extends AbstractVisibleResolver {
    public final String bundlePath;

    public ResourceBundleBase() {
        this("com/ibm/icu/impl/data/icudata");
    }

    public ResourceBundleBase(String bundlePath) {
        this.bundlePath = bundlePath;
    }

    @Override
    public final String toString() {
        return super.toString() + ", bundle: " + bundlePath;
    }
}
