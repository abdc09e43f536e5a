package app.ui;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

/** A glyph of a font (G02): where it sits on its page, its offsets and advance, and its code point. */
public class CharMetrics extends BitmapFont.Glyph {
    public int codepoint;

    public CharMetrics(BitmapFont.Glyph glyph) {
        this.id = glyph.id;
        this.codepoint = glyph.id;
        this.srcX = glyph.srcX;
        this.srcY = glyph.srcY;
        this.width = glyph.width;
        this.height = glyph.height;
        this.u = glyph.u;
        this.v = glyph.v;
        this.u2 = glyph.u2;
        this.v2 = glyph.v2;
        this.xoffset = glyph.xoffset;
        this.yoffset = glyph.yoffset;
        this.xadvance = glyph.xadvance;
        this.kerning = glyph.kerning;
        this.fixedWidth = glyph.fixedWidth;
        this.page = glyph.page;
    }
}
