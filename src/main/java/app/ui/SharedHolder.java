/*
 * Holds one EventQueue, reached through the static SHARED field.
 */
package app.ui;

// Shared singleton instance.
public final class SharedHolder {
	public static final SharedHolder SHARED = new SharedHolder();
	public final EventQueue buffer = new EventQueue();
}
