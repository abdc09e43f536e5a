/*
 * The red and yellow hex colors are parsed once, when the class loads.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;

// shared highlight colors
public abstract class Palette3 {
	public static final Color RED;
	public static final Color YELLOW;

	static {
		RED = Color.valueOf("#F93822");
		YELLOW = Color.valueOf("#FFD033");
	}
}
