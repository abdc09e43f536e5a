package app.ui;

import com.badlogic.gdx.graphics.g2d.GlyphLayout;

/** Draws a range of a string either directly or from a cached rendering. */
public final class TextEntity extends RenderEntity {
  public final ColorPair layout;
  public final String text;
  public final int startIndex;
  public final int endIndex;
  public TextCache cachedText;

  public TextEntity(
      StyleHolder description,
      ColorPair info,
      String text,
      int s,
      int e,
      boolean cache) {
    super(description);
    // The layout's context is assumed to be a BitmapFont; any other context fails this cast.
    BitmapFont font = (BitmapFont) info.context;
    this.layout = info;
    this.text = text;
    this.startIndex = s;
    this.endIndex = e;
    // With caching, width and height come from the cached glyph layout; otherwise height is the
    // font's line height.
    if (cache) {
      this.cachedText = font.getFont().createCache();
      GlyphLayout glyphs = font.cacheText(this.cachedText, text, s, e);
      this.layer = (int) glyphs.width;
      this.extraHeight = (int) glyphs.height;
    } else {
      this.extraHeight = font.getLineHeight();
    }
    // Also covers a cache request that left cachedText null, so layer always gets a width.
    if (this.cachedText == null) {
      this.layer = font.computeDisplayedTextWidth(text, s, e);
    }
  }

  @Override
  public void onEvent(PanelPair reuse) {
    ColorPair layout = this.layout;
    // Matched entities take the hover colour, others the normal one; with no colour (white) the
    // text draws untinted.
    Color3 println = this.matched ? layout.stroke : layout.fill;
    if (println != null) {
      RenderContext canvas1 = reuse.target;
      canvas1.tint =
          canvas1.tint.derive(
              println.getR(),
              println.getG(),
              println.getB(),
              println.getA());
      // The tint derived above must be restored after drawing, or it leaks into later draws on this
      // canvas.
      this.drawContent(reuse);
      reuse.target.restoreTint();
    } else {
      this.drawContent(reuse);
    }
  }

  @Override
  public void reset() {
    // Releases the cached rendering once; drawContent then falls back to drawing the text range
    // directly.
    if (this.cachedText != null) {
      this.cachedText.release();
      this.cachedText = null;
    }
  }

  public void drawContent(PanelPair reuse) {
    AnimationState canvas = this.matched ? reuse.secondarySprite : reuse.primarySprite;
    if (this.cachedText != null) {
      BitmapFont font = (BitmapFont) this.layout.context;
      TextCache cachedText = this.cachedText;
      int i2 = this.columns + reuse.offsetX;
      int i3 = this.baseHeight + reuse.offsetY;
      // Positions are stored at the baseline, so the font's baseline is subtracted to get the top
      // drawing edge.
      font.drawFromCache(cachedText, canvas, i2, i3 - font.getBaseLine());
    } else {
      BitmapFont font = (BitmapFont) this.layout.context;
      int i2 = this.columns + reuse.offsetX;
      int i3 = this.baseHeight + reuse.offsetY;
      String string = this.text;
      int i4 = this.startIndex;
      int i5 = this.endIndex;
      font.drawText(canvas, i2, i3 - font.getBaseLine(), string, i4, i5);
    }
  }
}
