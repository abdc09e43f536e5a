/*
 * Plain holder of a target's stats, two flags and a timer.
 */
package app.ui;

public final class ToggleState2 {
	public UnitStats target;
	public boolean enabled, active;
	public int timer;
}
