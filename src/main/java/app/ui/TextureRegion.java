package app.ui;

import com.badlogic.gdx.graphics.Texture;

/**
 * A rectangle of a texture, kept both in texels (regionWidth, regionHeight) and as texture
 * coordinates (u, v top left, u2, v2 bottom right). A flipped region has u > u2 or v > v2.
 */
public class TextureRegion {
    public Texture texture;
    public float u;
    public float v;
    public float u2;
    public float v2;
    public int regionWidth;
    public int regionHeight;

    public TextureRegion() {
    }

    /** The whole texture. */
    public TextureRegion(Texture texture) {
        this.texture = texture;
        setRegion(0, 0, texture.getWidth(), texture.getHeight());
    }

    /** The top left width by height texels of the texture (PuzzleScreen's tiles). */
    public TextureRegion(Texture texture, int width, int height) {
        this(texture, 0, 0, width, height);
    }

    public TextureRegion(Texture texture, int x, int y, int width, int height) {
        this.texture = texture;
        setRegion(x, y, width, height);
    }

    public TextureRegion(Texture texture, float u, float v, float u2, float v2) {
        this.texture = texture;
        setRegion(u, v, u2, v2);
    }

    public TextureRegion(TextureRegion region) {
        setRegion(region);
    }

    /** A part of region; x and y count from the region's own top left corner. */
    public TextureRegion(TextureRegion region, int x, int y, int width, int height) {
        this.texture = region.texture;
        setRegion(region.getRegionX() + x, region.getRegionY() + y, width, height);
    }

    /** Sets the rectangle in texels; a negative width or height flips it. */
    public void setRegion(int x, int y, int width, int height) {
        float invWidth = 1f / texture.getWidth();
        float invHeight = 1f / texture.getHeight();
        setRegion(x * invWidth, y * invHeight, (x + width) * invWidth, (y + height) * invHeight);
        regionWidth = Math.abs(width);
        regionHeight = Math.abs(height);
    }

    public void setRegion(float u, float v, float u2, float v2) {
        int texWidth = texture.getWidth();
        int texHeight = texture.getHeight();
        regionWidth = Math.round(Math.abs(u2 - u) * texWidth);
        regionHeight = Math.round(Math.abs(v2 - v) * texHeight);
        // A region of exactly one texel is moved half a texel inwards, so that filtering does not
        // sample the neighbours.
        if (regionWidth == 1 && regionHeight == 1) {
            float adjustX = 0.25f / texWidth;
            u += adjustX;
            u2 -= adjustX;
            float adjustY = 0.25f / texHeight;
            v += adjustY;
            v2 -= adjustY;
        }
        this.u = u;
        this.v = v;
        this.u2 = u2;
        this.v2 = v2;
    }

    public void setRegion(TextureRegion region) {
        texture = region.texture;
        setRegion(region.u, region.v, region.u2, region.v2);
    }

    public Texture getTexture() {
        return texture;
    }

    public int getRegionX() {
        return Math.round(Math.min(u, u2) * texture.getWidth());
    }

    public int getRegionY() {
        return Math.round(Math.min(v, v2) * texture.getHeight());
    }

    public int getRegionWidth() {
        return regionWidth;
    }

    public int getRegionHeight() {
        return regionHeight;
    }

    public boolean isFlipX() {
        return u > u2;
    }

    public boolean isFlipY() {
        return v > v2;
    }

    /** Mirrors the region on each axis that is asked for. */
    public void flip(boolean x, boolean y) {
        if (x) {
            float temp = u;
            u = u2;
            u2 = temp;
        }
        if (y) {
            float temp = v;
            v = v2;
            v2 = temp;
        }
    }

    /** Brings the region to the given flip state, whatever it was. */
    public void setFlip(boolean x, boolean y) {
        flip(isFlipX() != x, isFlipY() != y);
    }
}
