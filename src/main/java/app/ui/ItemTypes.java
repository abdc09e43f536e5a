/*
 * Shared constants that alias the two Source values In and Out.
 */
package app.ui;

public abstract class ItemTypes
{
	public static final Source IN_SOURCE = Source.In;
	public static final Source OUT_SOURCE = Source.Out;
}
