/*
 * The four sides of a rectangle, with ordinals 0 to 3 in declared order.
 */
package app.ui;

public enum Edge
{
    TOP, LEFT, BOTTOM, RIGHT;

	Edge()
	{
	}
}
