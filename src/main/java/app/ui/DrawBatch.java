/*
 * Holds a source rectangle at (x, y, w, h) plus an offset and a width and height. The
 * four-argument constructor sets a zero offset and takes w and h as the size; the eight-argument
 * one sets each value separately.
 */
package app.ui;

import com.badlogic.gdx.math.Rectangle;

public final class DrawBatch
{
	/**
	 * Neither constructor sets cache, columnWidths or rowOffsets, so all three start as null.
	 */
	public Page cache;

	public int[] columnWidths;
	public int[] rowOffsets;

	public final int width;
	public final int height;

	public final Rectangle sprite;
	public final int offsetX, offsetY;

	public DrawBatch(int x, int y, int w, int h)
	{
		this.sprite = new Rectangle(x, y, w, h);
		this.offsetX = 0;
		this.offsetY = 0;
		this.width = w;
		this.height = h;
	}

	public DrawBatch(int x, int y, int w, int h, int ox, int oy, int width, int height)
	{
		this.sprite = new Rectangle(x, y, w, h);
		this.offsetX = ox;
		this.offsetY = oy;
		this.width = width;
		this.height = height;
	}
}
