package app.ui;

import com.badlogic.gdx.graphics.Texture;

public final class FlippedSpriteBatch extends Batch2 {
    public FlippedSpriteBatch() {
    }

    /**
     * The size argument is ignored; the batch always gets capacity 200.
     */
    public FlippedSpriteBatch(final int size) {
        super(200);
    }

    public FlippedSpriteBatch(final int size, final BatchShader defaultShader) {
        super(size, defaultShader);
    }

    @Override
    public final void drawFlippedRegion(Texture texture, float x, float y, float originX, float originY, float width, float height, float scaleX, float scaleY, float rotation, int srcX, int srcY, int srcWidth, int srcHeight, boolean flipX) {
        // Adding zero leaves y unchanged; only the flag is forced.
        y += 0.0f;
        // Every region is drawn flipped horizontally, whatever the caller passed.
        flipX = true;
        super.drawFlippedRegion(texture, x, y, originX, originY, width, height, scaleX, scaleY, rotation, srcX, srcY, srcWidth, srcHeight, flipX);
    }

    @Override
    public final void drawFlippedRect(Texture texture, float x, float y, float width, float height, int srcX, int srcY, boolean flipX, boolean flipY) {
        y += 0;
        // Every rect is drawn flipped vertically, whatever the caller passed.
        flipY = true;
        super.drawFlippedRect(texture, x, y, width, height, srcX, srcY, flipX, flipY);
    }

    @Override
    public final void drawFlippedTile(Texture texture, float x, float y, int tileWidth, int tileHeight, int srcWidth, int srcHeight) {
        // Moving y up by the height and negating it draws the same area upside down, e.g. y=10,
        // h=32 gives y=42, h=-32.
        y += srcHeight;
        srcHeight *= -1;
        super.drawFlippedTile(texture, x, y, tileWidth, tileHeight, srcWidth, srcHeight);
    }

    @Override
    public final void drawFlippedQuad(Texture texture, float topRightU, float topRightV, float bottomLeftU, float bottomLeftV, float topRightX, float topRightY, float bottomLeftX, float bottomLeftY) {
        // The V coordinates are combined and the Y arguments swapped so the quad is mirrored
        // vertically.
        topRightV += bottomLeftV;
        super.drawFlippedQuad(texture, topRightU, topRightV, bottomLeftU, bottomLeftV, topRightX, bottomLeftY, bottomLeftX, topRightY);
    }

    /**
     * Draws the given texture at the given coordinates, flipped vertically.
     *
     * @param texture the Texture to draw.
     * @param x x-coordinate
     * @param y y-coordinate
     */
    @Override
    public final void drawFlippedTexture(Texture texture, float x, float y) {
        final float w = texture.getWidth();
        final float h = texture.getHeight();
        y += h;
        // Calls the parent directly, so this class's own flip is not applied twice.
        super.drawFlippedAt(texture, x, y, w, -h);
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
    public final void drawFlippedAt(Texture texture, float x, float y, float width, float height) {
        y += height;
        height *= -1;
        super.drawFlippedAt(texture, x, y, width, height);
    }

    @Override
    public final void drawFlippedVertices(Texture texture, float[] mesh0, int offset) {
        // Swaps entries 4/14 and 9/19 to mirror the quad, then swaps back so the caller's array is
        // left unchanged.
        final float u2r = mesh0[4];
        mesh0[4] = mesh0[14];
        mesh0[14] = u2r;
        final float v2r = mesh0[9];
        mesh0[9] = mesh0[19];
        mesh0[19] = v2r;
        super.drawFlippedVertices(texture, mesh0, offset);
        // Restores the caller's vertex data after drawing.
        final float u2 = mesh0[4];
        mesh0[4] = mesh0[14];
        mesh0[14] = u2;
        final float v2 = mesh0[9];
        mesh0[9] = mesh0[19];
        mesh0[19] = v2;
    }

    @Override
    public final void drawFlippedImage(ImageRegion region, float x, float y) {
        final float w = region.regionWidth;
        final float h = region.regionHeight;
        // Same flip as drawFlippedAt, using the region's own size.
        super.drawFlippedImageSized(region, x, y + h, w, -h);
    }

    @Override
    public final void drawFlippedImageSized(ImageRegion region, float x, float y, float width, float height) {
        super.drawFlippedImageSized(region, x, y + height, width, -height);
    }

    @Override
    public final void drawFlippedImageTransformed(ImageRegion region, float x, float y, float originX, float originY, float width, float height, float scaleX, float scaleY, float rotation) {
        // With scaling the shift is height*scaleY, so the flipped image still covers the scaled
        // area.
        super.drawFlippedImageTransformed(region, x, height * scaleY + y, originX, originY, width, -height, scaleX, scaleY, rotation);
    }
}
