/*
 * Receiver for an int position and size, plus a reset.
 */
package app.ui;

public interface PositionSink
{
	void setPosition(int x, int y);

	void setSize(int width, int height);

	void reset();
}
