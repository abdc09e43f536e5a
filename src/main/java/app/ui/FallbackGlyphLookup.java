/*
 * Looks up glyph metrics for a character, first in this font and then in each fallback font of
 * fallbackPack in list order, returning the first non-null match, or null when no font has the
 * character.
 */
package app.ui;

import com.badlogic.gdx.graphics.g2d.freetype.G02;

public final class FallbackGlyphLookup extends G02 {

    public final BitmapFont fallbackPack;

    public FallbackGlyphLookup(final BitmapFont n) {
        this.fallbackPack = n;
    }

    @Override
    public final CharMetrics pb1(final char c) {
        final CharMetrics glyph;
        if ((glyph = super.pb1(c)) != null) {
            return glyph;
        }
        for (final FallbackPage fallbackPage : this.fallbackPack.fallbacks) {
            final CharMetrics fallbackGlyph = fallbackPage.font.pb1(c);
            if (fallbackGlyph != null) {
                return fallbackGlyph;
            }
        }
        return null;
    }
}
