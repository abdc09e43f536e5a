/*
 * Provides a Marker2 implementation with no members, reachable through a shared INSTANCE.
 */
package app.ui;

public final class NoopHandler implements Marker2 {
	public static final NoopHandler INSTANCE = new NoopHandler();

}
