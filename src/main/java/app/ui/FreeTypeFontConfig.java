/*
 * Holds a FreeType font generator and a spacing value that defaults to 0.
 */
package app.ui;

public final class FreeTypeFontConfig {

    public com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator fontIo;

    public int spacing = 0;
}
