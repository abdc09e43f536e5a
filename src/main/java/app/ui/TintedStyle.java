/*
 * Tint colour and layout root fields, plus a shared factory created at class load.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;

public final class TintedStyle extends Rectangle {
	public static final ObjectFactory DEFAULT;
	public Color tint;
	public LayoutRoot font;
	
	static {
		DEFAULT = new ObjectFactory();
	}
}
