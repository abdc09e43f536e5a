package app.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;

/**
 * The toolkit's font: a FontData drawn in one colour into the batch the widgets paint with. The
 * theme manager makes one per font definition. Coordinates are the toolkit's, y down, so the
 * FontData is made flipped; x, y of a draw is the top left of the first line.
 */
public class BitmapFont implements Hint, FontRef {
    public final FontData font;
    public final Batch batch;
    public final Color color;
    /** Scratch layout for measuring. */
    public final GlyphLayout measure = new GlyphLayout();
    /** Fonts asked for the glyphs this one lacks (FallbackGlyphLookup); the code doesn't give what fills it, so it starts empty. */
    public final java.util.List<FallbackPage> fallbacks = new java.util.ArrayList<>();

    public BitmapFont(FontData font, Batch batch, Color3 color) {
        this.font = font;
        this.batch = batch;
        this.color = new Color(color.getR(), color.getG(), color.getB(), color.getA());
        font.setColor(this.color);
    }

    public final FontData getFont() {
        return font;
    }

    /**
     * libGDX's ascent: on a flipped font it is minus the space above the capitals, so text moved
     * up by it centres on its capitals.
     */
    public final int getBaseLine() {
        return Math.round(font.getAscent());
    }

    public final float getLineHeightF() {
        return font.getLineHeight();
    }

    public final int getLineHeight() {
        return (int) Math.ceil(font.getLineHeight());
    }

    public final boolean isMarkupEnabled() {
        return font.getData().markupEnabled;
    }

    public final int computeDisplayedTextWidth(CharSequence text) {
        return computeDisplayedTextWidth(text, 0, text.length());
    }

    /** The width of the characters start to end (exclusive) on one line. */
    public final int computeDisplayedTextWidth(CharSequence text, int start, int end) {
        measure.setText(font, text, start, end, color, 0, com.badlogic.gdx.utils.Align.left, false, null);
        return (int) Math.ceil(measure.width);
    }

    /** The width of the widest line, lines broken at newlines and, with wrap, at width. */
    public final int computeDisplayedMultiLineTextWidth(CharSequence text, int width, boolean wrap) {
        measure.setText(font, text, 0, text.length(), color, width, com.badlogic.gdx.utils.Align.left, wrap, null);
        return (int) Math.ceil(measure.width);
    }

    public final void drawText(AnimationState state, int x, int y, CharSequence text) {
        font.draw(batch, text, x, y);
    }

    /** Each line aligned within width. */
    public final void drawMultiLineText(AnimationState state, int x, int y, CharSequence text, int width, TextAlignment alignment) {
        font.draw(batch, text, x, y, 0, text.length(), width, halign(alignment), false);
    }

    /**
     * Lays the text out into the cache at 0, 0, lines aligned within width; drawFromCache places
     * it. The style tag names a markup colour, which only applies to fonts with markup on, and
     * those are not cached.
     */
    public final GlyphLayout cacheMultiLineText(TextCache cache, CharSequence text, int width, TextAlignment alignment, boolean wrap, String styleTag) {
        GlyphLayout layout = new GlyphLayout();
        layout.setText(font, text, 0, text.length(), color, width, halign(alignment), wrap, null);
        cache.clear();
        cache.addText(layout, 0, 0);
        return layout;
    }

    /** TextEntity's: lays out text[start, end) into the cache at 0, 0 on one line; drawFromCache places it. */
    public final GlyphLayout cacheText(TextCache cache, CharSequence text, int start, int end) {
        GlyphLayout layout = new GlyphLayout();
        layout.setText(font, text, start, end, color, 0, com.badlogic.gdx.utils.Align.left, false, null);
        cache.clear();
        cache.addText(layout, 0, 0);
        return layout;
    }

    /** TextEntity's: draws text[start, end) on one line. */
    public final void drawText(AnimationState state, int x, int y, CharSequence text, int start, int end) {
        font.draw(batch, text, x, y, start, end, 0, com.badlogic.gdx.utils.Align.left, false);
    }

    public final void drawFromCache(TextCache cache, AnimationState state, int x, int y) {
        cache.setPosition(x, y);
        cache.draw(batch);
    }

    public static int halign(TextAlignment alignment) {
        switch (alignment) {
            case CENTER:
                return com.badlogic.gdx.utils.Align.center;
            case RIGHT:
                return com.badlogic.gdx.utils.Align.right;
            default:
                return com.badlogic.gdx.utils.Align.left;
        }
    }
}
