package com.badlogic.gdx.graphics.g2d.freetype;

import app.ui.CharMetrics;
import com.badlogic.gdx.graphics.g2d.BitmapFont.Glyph;

/**
 * FreeType font data whose glyph lookup (pb1) hands out the project's CharMetrics. Every lookup
 * of the font's layout goes through it, so a subclass can take glyphs from elsewhere
 * (FallbackGlyphLookup).
 */
public class G02 extends FreeTypeFontGenerator.FreeTypeBitmapFontData {
    /**
     * The glyph of c, made by FreeType on first use when the font is incremental; null when the
     * font has none. A glyph is turned into CharMetrics when first looked up, once its region is
     * set.
     */
    public CharMetrics pb1(char c) {
        Glyph glyph = super.getGlyph(c);
        if (glyph == null || glyph instanceof CharMetrics) {
            return (CharMetrics) glyph;
        }
        CharMetrics metrics = new CharMetrics(glyph);
        setGlyph(c, metrics);
        return metrics;
    }

    @Override
    public Glyph getGlyph(char c) {
        return pb1(c);
    }
}
