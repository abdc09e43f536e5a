/*
 * A lazily created singleton that builds 1x1 RGB888 textures in black, white and red, each wrapped
 * in a ParticleSprite and a tweener. blackPixel and blackOverlay share one black texture. Each
 * bitmap is disposed once its texture is built. transferAndClear moves white's level into a black
 * fade, and maxValue reports the strongest current level of the four.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;

public final class SolidTextures {
    public static SolidTextures instance;
    public final ValueTweener blackPixel;
    public final ValueTweener whitePixel;
    public final FlashFader redPixel;
    public final ValueTweener blackOverlay;

    public SolidTextures() {
        Bitmap.Format format = Bitmap.Format.RGB888;
        Bitmap black = new Bitmap(1, 1, format);
        black.drawPixel(0, 0, Color.BLACK.toIntBits());
        Texture blackTexture = new Texture(black);
        this.blackPixel = new ValueTweener(new ParticleSprite(blackTexture));
        this.blackOverlay = new ValueTweener(new ParticleSprite(blackTexture));
        black.dispose();
        Bitmap white = new Bitmap(1, 1, format);
        white.drawPixel(0, 0, Color.WHITE.toIntBits());
        this.whitePixel = new ValueTweener(new ParticleSprite(new Texture(white)));
        white.dispose();
        Bitmap red = new Bitmap(1, 1, format);
        red.drawPixel(0, 0, Color.RED.toIntBits());
        this.redPixel = new FlashFader(new ParticleSprite(new Texture(red)));
        red.dispose();
    }

    public static SolidTextures getInstance() {
        if (instance == null) {
            instance = new SolidTextures();
        }
        return instance;
    }

    public final void transferAndClear(int i, boolean flag) {
        // Without the flag, black fades to 255. With it, black fades to the larger of the black
        // and white levels: black at 40 and white at 120 fade to 120. White is then zeroed at
        // once.
        int i2 = 255;
        if (flag) {
            i2 = Math.max(this.blackPixel.currentValue, this.whitePixel.currentValue);
        }
        this.blackPixel.fadeTo(i2, 0, i);
        this.whitePixel.currentValue = 0;
        this.whitePixel.targetValue = 0;
    }

    public final int maxValue() {
        // White's level is clamped below at 0, so the result is never negative.
        int i = whitePixel.currentValue > 0 ? whitePixel.currentValue : 0;
        if (blackPixel.currentValue > i) {
            i = blackPixel.currentValue;
        }
        if (redPixel.currentValue > i) {
            i = redPixel.currentValue;
        }
        if (blackOverlay.currentValue > i) {
            i = blackOverlay.currentValue;
        }
        return i;
    }
}
