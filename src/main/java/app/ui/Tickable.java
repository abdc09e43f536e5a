/*
 * Single no-argument callback for code that reacts to ticks.
 */
package app.ui;

public interface Tickable {
	void onTick();
}
