package app.ui;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

public final class FlippedSpriteBatch extends Batch2 {
    public FlippedSpriteBatch() {
    }

    /**
     * The size argument is ignored; the batch always gets capacity 200.
     */
    public FlippedSpriteBatch(final int size) {
        super(200);
    }

    public FlippedSpriteBatch(final int size, final ShaderProgram defaultShader) {
        super(size, defaultShader);
    }

    @Override
    public final void draw(Texture texture, float x, float y, float originX, float originY, float width, float height, float scaleX, float scaleY, float rotation, int srcX, int srcY, int srcWidth, int srcHeight, boolean flipX, boolean flipY) {
        // Adding zero leaves y unchanged; only the flag is forced.
        y += 0.0f;
        // Every region is drawn flipped vertically, whatever the caller passed.
        flipY = true;
        super.draw(texture, x, y, originX, originY, width, height, scaleX, scaleY, rotation, srcX, srcY, srcWidth, srcHeight, flipX, flipY);
    }

    @Override
    public final void draw(Texture texture, float x, float y, float width, float height, int srcX, int srcY, int srcWidth, int srcHeight, boolean flipX, boolean flipY) {
        y += 0;
        // Every rect is drawn flipped vertically, whatever the caller passed.
        flipY = true;
        super.draw(texture, x, y, width, height, srcX, srcY, srcWidth, srcHeight, flipX, flipY);
    }

    /** ItemActor's form: the source rectangle starts at the texture's corner. */
    public final void draw(Texture texture, float x, float y, float width, float height, int srcWidth, int srcHeight, boolean flipX, boolean flipY) {
        draw(texture, x, y, width, height, 0, 0, srcWidth, srcHeight, flipX, flipY);
    }

    @Override
    public final void draw(Texture texture, float x, float y, int srcX, int srcY, int srcWidth, int srcHeight) {
        // Moving y up by the height and negating it draws the same area upside down, e.g. y=10,
        // h=32 gives y=42, h=-32.
        y += srcHeight;
        srcHeight *= -1;
        super.draw(texture, x, y, srcX, srcY, srcWidth, srcHeight);
    }

    @Override
    public final void draw(Texture texture, float x, float y, float width, float height, float u, float v, float u2, float v2) {
        // Moves y up by the height and negates it, so the quad is mirrored
        // vertically.
        y += height;
        super.draw(texture, x, y, width, -height, u, v, u2, v2);
    }

    /**
     * Draws the given texture at the given coordinates, flipped vertically.
     *
     * @param texture the Texture to draw.
     * @param x x-coordinate
     * @param y y-coordinate
     */
    @Override
    public final void draw(Texture texture, float x, float y) {
        final float w = texture.getWidth();
        final float h = texture.getHeight();
        y += h;
        // Calls the parent directly, so this class's own flip is not applied twice.
        super.draw(texture, x, y, w, -h);
    }

    /**
     * Draws the given texture at the given coordinates with the given size,
     * flipped vertically.
     *
     * @param texture the Texture to draw.
     * @param x x-coordinate
     * @param y y-coordinate
     * @param width width
     * @param height height
     */
    @Override
    public final void draw(Texture texture, float x, float y, float width, float height) {
        y += height;
        height *= -1;
        super.draw(texture, x, y, width, height);
    }

    @Override
    public final void draw(Texture texture, float[] mesh0, int offset, int count) {
        // Swaps entries 4/14 and 9/19 to mirror the quad, then swaps back so the caller's array is
        // left unchanged.
        final float u2r = mesh0[4];
        mesh0[4] = mesh0[14];
        mesh0[14] = u2r;
        final float v2r = mesh0[9];
        mesh0[9] = mesh0[19];
        mesh0[19] = v2r;
        super.draw(texture, mesh0, offset, count);
        // Restores the caller's vertex data after drawing.
        final float u2 = mesh0[4];
        mesh0[4] = mesh0[14];
        mesh0[14] = u2;
        final float v2 = mesh0[9];
        mesh0[9] = mesh0[19];
        mesh0[19] = v2;
    }

    @Override
    public final void draw(TextureRegion region, float x, float y) {
        final float w = region.regionWidth;
        final float h = region.regionHeight;
        // Same flip as drawFlippedAt, using the region's own size.
        super.draw(region, x, y + h, w, -h);
    }

    @Override
    public final void draw(TextureRegion region, float x, float y, float width, float height) {
        super.draw(region, x, y + height, width, -height);
    }

    @Override
    public final void draw(TextureRegion region, float x, float y, float originX, float originY, float width, float height, float scaleX, float scaleY, float rotation) {
        // With scaling the shift is height*scaleY, so the flipped image still covers the scaled
        // area.
        super.draw(region, x, height * scaleY + y, originX, originY, width, -height, scaleX, scaleY, rotation);
    }
}
