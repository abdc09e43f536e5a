/*
 * Single-method callback type whose run call returns a boolean result.
 */
package app.ui;

public interface BoolTask
{
	public boolean	run();
}
