/*
 * Base for dependency lookups: resolve delegates to the LoaderConfig given at construction, and
 * subclasses supply getDependencies.
 */
package app.ui;

public abstract class DependencyProvider {
	private LoaderConfig resolver;

	public DependencyProvider(LoaderConfig resolver) {
		this.resolver = resolver;
	}

	public Source2 resolve(String iA) {
		return resolver.resolve(iA);
	}

	public abstract Bag getDependencies(String iA, Source2 x1, CallbackHolder cIOrigin);
}
