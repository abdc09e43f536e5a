/*
 * Offset of an element: the index checked against size, times element size, plus base offset.
 */
package app.ui;

import org.lwjgl.system.Checks;

public abstract class CheckedMath
{
	public static long checkedIndexOffset(int index, int size, long elementSize, long baseOffset)
	{
		return Checks.check(index, size) * elementSize + baseOffset;
	}
}
