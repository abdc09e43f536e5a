/*
 * Holds an integer rectangle: an origin plus a width and height, set only at construction, either
 * from four values or copied from another Rect2.
 */
package app.ui;

public abstract class Rect2
{
	public final int x;
	public final int y;

	public final int width;
	public final int height;

	public Rect2(int x, int y, int width, int height)
	{
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public Rect2(Rect2 rect)
	{
		x = rect.x;
		y = rect.y;
		width = rect.width;
		height = rect.height;
	}

	public final int getWidth()
	{
		return width;
	}

	public final int getHeight()
	{
		return height;
	}
}
