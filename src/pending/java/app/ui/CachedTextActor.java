/*
 * Layout item that draws text from startIndex to endIndex in a style's font. With shared set, the
 * constructor lays the range into a glyph cache and takes its size from the cached bounds.
 * Otherwise it keeps no cache, uses the font's line height, measures the width, and draws the text
 * directly on each draw. applyTransform picks the primary or secondary colour and target, and
 * release drops the cache.
 */
package app.ui;

public final class CachedTextActor extends LayoutItem {
    public final TextStyle parentContext;
    public final String text;
    public final int startIndex, endIndex;
    public GlyphCache textCache;
    public boolean disposed;

    public CachedTextActor(final LayoutContainer parent, final TextStyle style, final String text, final int startIndex, final int endIndex, final boolean shared) {
        super(parent);
        final TextRenderer font = (TextRenderer) style.font;

        this.parentContext = style;
        this.text = text;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        if (shared) {
            if (this.textCache == null) {
                this.textCache = font.getFont().newCache();
            } else {
                this.textCache.reset();
            }
            final TextBounds bounds = font.cacheText(this.textCache, text, startIndex, endIndex);
            // Bounds are truncated to int, so a width of 37.8 becomes 37.
            this.width = (int) bounds.width;
            this.height = (int) bounds.height;
        } else {
            this.height = font.getLineHeight();
        }
        // Runs when no cache exists, as on the unshared path, so the width is measured from the
        // text range.
        if (this.textCache == null) {
            this.width = font.computeDisplayedTextWidth(text, startIndex, endIndex);
        }
    }

    @Override
    public final void applyTransform(final StreamPair r) {
        final TextStyle parentContext = this.parentContext;
        final Color3 color = this.useSecondary ? parentContext.secondaryColor : parentContext.primaryColor;

        if (color != null) {
            final Canvas cn = r.callback;
            final float r2 = color.getRed();
            final float g = color.getGreen();
            final float b = color.getBlue();
            final float a = color.getAlpha();
            final RenderContext y = (RenderContext)cn;
            // The tint is set only around this draw and restored right after it, so later items
            // are not drawn in this colour.
            y.tint = y.tint.derive(r2, g, b, a);

            this.drawText2(r);
            ((RenderContext)r.callback).restoreTint();
        } else {
            this.drawText2(r);
        }
    }

    @Override
    public final void release() {
        if (this.disposed) {
            return;
        }
        if (this.textCache != null) {
            // The cache is reset before its reference is dropped; with textCache null afterwards,
            // drawText2 takes the direct-draw path.
            this.textCache.reset();
            this.textCache = null;
        }
    }

    public final void drawText2(final StreamPair r) {
        final YTarget primary = this.useSecondary ? r.secondary : r.primary;
        if (this.textCache != null) {
            final TextRenderer hint = (TextRenderer) this.parentContext.font;
            // Draws at the item's left and top plus the stream's pendingCount and lastIndex
            // offsets, minus the font baseline.
            hint.drawFromCache(this.textCache, primary, this.left + r.pendingCount, (this.top + r.lastIndex) - hint.getBaseLine());
        } else {
            final TextRenderer hint = (TextRenderer) this.parentContext.font;
            hint.drawText(primary, this.left + r.pendingCount, (this.top + r.lastIndex) - hint.getBaseLine(), this.text, this.startIndex, this.endIndex);
        }
    }
}
