package app.ui;

import java.util.ArrayList;

public abstract class ListUtil
{
	/**
	 * Offset 1 returns the last element. An offset of 0 or one larger than the size throws
	 * IndexOutOfBoundsException.
	 */
	public static Object getFromEnd(ArrayList list, int offset) {
		return list.get(list.size() - offset);
	}

	/** The text layout's name for getFromEnd (LineLayout, LineBuilder, XhtmlDocument). */
	public static Object fromEnd(ArrayList list, int offset) {
		return getFromEnd(list, offset);
	}
}
