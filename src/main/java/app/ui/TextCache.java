package app.ui;

import com.badlogic.gdx.graphics.g2d.BitmapFontCache;

/** Glyphs of a text laid out once and drawn again each frame until the text changes. */
public class TextCache extends BitmapFontCache {
    public TextCache(FontData font, boolean integer) {
        super(font, integer);
    }

    /** Drops the cached glyphs; the cache can take a new text. */
    public final void release() {
        clear();
    }
}
