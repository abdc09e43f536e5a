/*
 * Resolves resource names under a fixed prefix, adding the prefix only when the name lacks it.
 */
package app.ui;

public final class PrefixedResolver extends ResourceResolver {

    public final String prefix;

    public PrefixedResolver(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public final Source2 resolve(String resourceName) {
        if (resourceName.startsWith(this.prefix)) {
            return super.resolve(resourceName);
        }
        // Otherwise the prefix and then the name go to TextUtil.concat before resolving.
        return super.resolve(TextUtil.concat(new StringBuilder(), this.prefix, resourceName));
    }

}
