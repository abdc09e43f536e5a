package app.ui;

import com.badlogic.gdx.graphics.g2d.GlyphLayout;

/** The glyph runs of a laid out text; width and height are its extent in pixels. */
public class TextLayout extends GlyphLayout {
}
