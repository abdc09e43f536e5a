/*
 * Holds a fixed table of 22 ints and gives each instance its own copy of it, so changing copy
 * leaves TABLE untouched.
 */
package app.ui;

import java.util.Arrays;

public final class IntTable {
	public static final int[] TABLE = {
		-287352452, -555893265, 362037055, 234935680, -1341563904, 1440671, 2015102605, 54542351,
		-198501120, -45121215, 634912764, 16779339, 1401896000, 1073741825, -34516736, -1615103257,
		68174234, 4228439, 16386, 1048577, 4195336, 1
	};

	/**
	 * INSTANCE is declared after TABLE, so TABLE is already filled when the constructor copies it.
	 */
	public static final IntTable INSTANCE = new IntTable();

	public final int[] copy;

	public IntTable() {
		this.copy = Arrays.copyOf(TABLE, TABLE.length);
	}
}
