/*
 * Holds a menu title with its tag strings and Rank options, stored as given.
 */
package app.ui;

public final class MenuEntry
{
	public final String title;
	public final String[] tags;
	public final Rank[] options;
	
	public MenuEntry(String t, String[] g, Rank[] o)
	{
		title = t;
		tags = g;
		options = o;
	}
}
