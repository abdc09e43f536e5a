/*
 * Adds each path ending in .res to the catalog's entries with the four-character suffix removed,
 * so a.res adds a; other paths are ignored.
 */
package app.ui;

public final class ResourceRegistry2 {
	public final ResourceCatalog resourceNames;

	public ResourceRegistry2(ResourceCatalog names) {
		this.resourceNames = names;
	}

	public final void addResource(String path) {
		if(path.endsWith(".res")) {
			String name = path.substring(0, path.length() - 4);
			this.resourceNames.entries.add(name);
		}
	}
}
