/*
 * Joins three strings in order through a single StringBuilder.
 */
package app.ui;

public abstract class StringUtil3
{
	public static String concat3(String first, String second, String third) {
		return (new StringBuilder(first)).append(second).append(third).toString();
	}
}
