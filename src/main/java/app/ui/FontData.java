package app.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

/**
 * The libGDX font behind a BitmapFont: glyph data and texture pages. cacheKey tells whether text
 * cached from it snaps to whole pixels.
 */
public class FontData extends com.badlogic.gdx.graphics.g2d.BitmapFont {
    public final boolean cacheKey;

    public FontData(BitmapFontData data, Array<TextureRegion> pageRegions, boolean integer) {
        super(data, pageRegions, integer);
        this.cacheKey = integer;
    }

    /** TextEntity's: a cache to lay text out into once (TextWidget makes its own the same way). */
    public final TextCache createCache() {
        return new TextCache(this, this.cacheKey);
    }
}
