/*
 * Describes one UI theme: its name, root directory, optional atlas, override and dependency lists
 * and priority. isValidTheme checks these files exist on disk, and compareTo puts the android and
 * default themes first, then sorts by name.
 */
package app.ui;

import java.util.List;

public final class ThemeInfo implements Comparable {
	public final String name;
	public final Source2 root;
	public final boolean enabled;
	public final Source2 atlas;
	public final List overrides;
	public final int priority;
	public final List dependencies;
	/** The theme's touch-screen variant (GameConfig's client.ui.theme.mobile). */
	public boolean mobile;

	public ThemeInfo(String name, MultiFileHandle root, boolean enabled, Source2 atlas, List overrides, List dependencies, int priority) {
		this.name = name;
		this.root = root;
		this.enabled = enabled;
		this.atlas = atlas;
		this.overrides = overrides;
		this.dependencies = dependencies;
		this.priority = priority;
	}

	public final boolean isValidTheme() {
		if (!root.isDirectory()) return false;
		if (!root.exists()) return false;
		if (!root.child("theme.xml").exists()) return false;
		if (atlas != null && !atlas.exists()) return false;
		// An atlas may be a directory or a file whose extension is atlas; any other file fails.
		if (atlas != null && !atlas.isDirectory() && !atlas.extension().equals("atlas")) return false;
		return true;
	}

	public final String getName() {
		return name;
	}

	public final List getDependencies() {
		return dependencies;
	}

	@Override
	public final String toString() {
		return name;
	}

	@Override
	public final int compareTo(Object o) {
		ThemeInfo rhs = (ThemeInfo) o;
		boolean rhsIsDefault = rhs.name.equals("android") || rhs.name.equals("default");
		boolean lhsIsDefault = name.equals("android") || name.equals("default");
		// Arguments are swapped so default themes sort first: default against blue gives
		// compare(false, true) = -1; otherwise names decide.
		int result = Boolean.compare(rhsIsDefault, lhsIsDefault);
		return result != 0 ? result : name.compareTo(rhs.name);
	}
}
