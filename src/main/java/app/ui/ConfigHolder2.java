/*
 * Holds no state; its three constructors accept arguments but store nothing.
 */
package app.ui;

public final class ConfigHolder2 {
	public ConfigHolder2() {
	}

	public ConfigHolder2(Drawable2 left, Drawable2 center, Drawable2 right) {
	}

	public ConfigHolder2(ConfigHolder2 other) {
	}
}
