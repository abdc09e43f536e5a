/*
 * Abstract hooks for an int-keyed table: probe start and step, slot lookup, storing; resizable by
 * default.
 */
package app.ui;

public abstract class IntMapBase {
	public abstract int probeStart(int hash);

	public abstract int probeStep(int hash);

	public abstract int slotFor(int key);

	public abstract void store(int key, int idx, int value);

	public boolean isResizable() {
		return true;
	}
}
