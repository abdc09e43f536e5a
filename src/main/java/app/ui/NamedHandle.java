/*
 * An immutable pairing of a name with a MarkerKind descriptor.
 */
package app.ui;

public final class NamedHandle {
	public NamedHandle(final String name, final MarkerKind ref) {
		this.name = name;
		this.descriptor = ref;
	}

	public final String name;
	public final MarkerKind descriptor;
}
