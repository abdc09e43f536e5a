/*
 * An abstract draw target with a public priority that reports its source frame and slot count and
 * size, and takes submitted draws.
 */
package app.ui;

public abstract class DrawQueue {

	public int priority;

	public abstract AnimationFrame getSource();

	public abstract int getSlotCount();

	public abstract int getSlotSize();

	public abstract void submit(int mask, AnimationFrame drawable, int x, int y, int width, int height, ScaledRenderable batch,
			Chooser shader);
}
