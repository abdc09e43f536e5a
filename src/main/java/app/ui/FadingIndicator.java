/*
 * Draws a tinted, repeating texture over the visible area whose alpha fades in toward 180 or out
 * toward 0. update sets alpha straight from visibility. handleEvent steps the fade with the clock,
 * skips drawing while alpha is below 1, and restores the batch's default color afterwards.
 */
package app.ui;

import com.badlogic.gdx.graphics.Texture.TextureWrap;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;

public final class FadingIndicator extends FrameTask {
  public long lastTick;
  public int alpha;

  public FadingIndicator(WeatherType rootWindow, boolean visible) {
    super(rootWindow, visible);
    this.lastTick = Clock.getClock();
    this.alpha = 0;
  }

  @Override
  public final void update() {
    alpha = this.visible ? 180 : 0;
  }

  @Override
  public final void handleEvent(FlippedSpriteBatch owner) {
    long now;
    // Alpha moves by 10 at most once per 30 clock units: down while done, up otherwise, so a full
    // fade from 0 to 180 takes 18 steps.
    if (this.lastTick + 30L < (now = Clock.currentTime)) {
      this.lastTick = now;
      if (this.done) {
        if (alpha > 0) alpha -= 10;
      } else if (alpha < 180) alpha += 10;
    }

    if (alpha < 1) return;

    final RenderBatch bounds = GameGlobals.tutorialState.scene.getViewport();
    // Snaps to the 64-pixel grid one cell before the viewport edge; for min.x 130 that gives
    // 130/64*64-64 = 64. startX then scrolls left by one pixel per 60 clock units, wrapping every
    // 64.
    final int offset = (int) bounds.min.x / 64 * 64 - 64;
    final int startX = offset - (int) ((Clock.currentTime / 60L) % 64L);
    final int startY = (int) bounds.min.y / 64 * 64 - 64;

    final Texture texture = SpriteSheets.getInstance().bodyFrames.getTexture();
    final Color tint =
        GameConfig.tint.cpy().mul(1.0f, 1.0f, 1.0f, (float) this.alpha / 255.0f);

    owner.color.set(tint);
    owner.packedColor = tint.toFloatBits();

    texture.setWrap(TextureWrap.Repeat, TextureWrap.Repeat);
    // The extra 512 pixels keep the tiled area covering the viewport after the grid snap and the
    // scroll shift it left and up.
    owner.draw(texture, startX, startY, 0, 0,
        (int) bounds.size.x + 512,
        (int) bounds.size.y + 512);

    // The default color is restored so that later draws in the same batch are not tinted or faded.
    float defaultColor = GameConfig.defaultColor;
    Color.abgr8888ToColor(owner.color, defaultColor);
    owner.packedColor = defaultColor;
  }
}
