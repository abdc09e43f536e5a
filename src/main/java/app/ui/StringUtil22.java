/*
 * Joins two strings in order through one StringBuilder.
 */
package app.ui;

public abstract class StringUtil22
{
	public static String concat2(String first, String second) {
		return (new StringBuilder(first)).append(second).toString();
	}
}
