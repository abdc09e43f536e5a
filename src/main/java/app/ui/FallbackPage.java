package app.ui;

import com.badlogic.gdx.graphics.g2d.freetype.G02;

/** A font that a BitmapFont asks for the glyphs it lacks (FallbackGlyphLookup). */
public final class FallbackPage {
    public final G02 font;

    public FallbackPage(G02 font) {
        this.font = font;
    }
}
