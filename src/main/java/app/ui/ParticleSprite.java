/*
 * Keeps a textured quad placed in the world as twenty batch floats, five per corner. The position,
 * size, origin, rotation and scale setters only store the value and mark the sprite dirty, and
 * getVertices works out the corner positions again on the next call. Colour and texture
 * coordinates are written straight into the array when set, so they need no dirty pass. draw hands
 * the array to the batch as one quad.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.MathUtils;

/**
 * A texture region placed in the world: position, size, origin, rotation in degrees, scale and
 * tint. Its four corners are kept as batch vertices (x, y, colour, u, v each) and worked out
 * again only when something marked it dirty.
 */
public class ParticleSprite extends TextureRegion {
    /**
     * Corner k starts at index 5k and holds x, y, packed colour, u, v, in the order bottom left,
     * top left, top right, bottom right.
     */
    public final float[] vertices = new float[20];
    public final Color tint = new Color(1, 1, 1, 1);
    public float x, y;
    public float width, height;
    public float originX, originY;
    public float rotation;
    public float scaleX = 1, scaleY = 1;
    /**
     * Starts true so the first getVertices call fills in the positions.
     */
    public boolean dirty = true;
    public boolean visible = true;

    public ParticleSprite() {
        // Writes packed white into the four colour slots, which would otherwise hold 0.
        setColor(1, 1, 1, 1);
    }

    /** The whole texture, at its own size. */
    public ParticleSprite(Texture texture) {
        this(texture, 0, 0, texture.getWidth(), texture.getHeight());
    }

    /** The given texels of texture, at their own size, with the origin in the middle. */
    public ParticleSprite(Texture texture, int srcX, int srcY, int srcWidth, int srcHeight) {
        this.texture = texture;
        setRegion(srcX, srcY, srcWidth, srcHeight);
        setColor(1, 1, 1, 1);
        // The size stays positive even when a negative source width or height is passed.
        setSize(Math.abs(srcWidth), Math.abs(srcHeight));
        // Rotation and scale pivot on the origin; a 32 by 16 region gets origin 16, 8.
        setOrigin(width / 2, height / 2);
    }

    public ParticleSprite(TextureRegion region) {
        setRegion(region);
        setColor(1, 1, 1, 1);
        setSize(region.regionWidth, region.regionHeight);
        setOrigin(width / 2, height / 2);
    }

    public void setBounds(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        dirty = true;
    }

    public void setSize(float width, float height) {
        this.width = width;
        this.height = height;
        dirty = true;
    }

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
        dirty = true;
    }

    public void setX(float x) {
        this.x = x;
        dirty = true;
    }

    public void setY(float y) {
        this.y = y;
        dirty = true;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public void setOrigin(float originX, float originY) {
        this.originX = originX;
        this.originY = originY;
        dirty = true;
    }

    public void setRotation(float degrees) {
        this.rotation = degrees;
        dirty = true;
    }

    public void setScale(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        dirty = true;
    }

    /** TintedSprite's form of setColor: it hands the tint it resolved (as ColoredSprite does). */
    public void setTexture(Color color) {
        setColor(color);
    }

    public void setColor(Color color) {
        setColor(color.r, color.g, color.b, color.a);
    }

    public void setColor(float r, float g, float b, float a) {
        tint.set(r, g, b, a);
        // Packed once and copied to each corner's colour slot; no dirty flag, since positions
        // don't depend on colour.
        float packed = tint.toFloatBits();
        vertices[2] = packed;
        vertices[7] = packed;
        vertices[12] = packed;
        vertices[17] = packed;
    }

    /** Keeps the colour and changes only its opacity. */
    public void setAlpha(float a) {
        setColor(tint.r, tint.g, tint.b, a);
    }

    @Override
    public void setRegion(float u, float v, float u2, float v2) {
        super.setRegion(u, v, u2, v2);
        // Keeps the vertex u, v in step whenever the region changes; flip does the same below.
        placeTexCoords();
    }

    @Override
    public void flip(boolean x, boolean y) {
        super.flip(x, y);
        placeTexCoords();
    }

    /** Writes u, v to the corners: bottom left, top left, top right, bottom right. */
    final void placeTexCoords() {
        float[] v = vertices;
        // Bottom corners take v2 and top corners this.v; the local v names the array.
        v[3] = u;
        v[4] = v2;
        v[8] = u;
        v[9] = this.v;
        v[13] = u2;
        v[14] = this.v;
        v[18] = u2;
        v[19] = v2;
    }

    /** The corner vertices, worked out again if the sprite is dirty. */
    public float[] getVertices() {
        if (dirty) {
            dirty = false;
            float[] v = vertices;
            // Corners are worked out relative to the origin, then moved to x + originX. With x 10,
            // width 32 and originX 16: localX -16, localX2 16, worldOriginX 26, so unrotated
            // corners sit at 10 and 42.
            float localX = -originX;
            float localY = -originY;
            float localX2 = localX + width;
            float localY2 = localY + height;
            float worldOriginX = x - localX;
            float worldOriginY = y - localY;
            // Scaling the local corners scales around the origin, not around x, y.
            if (scaleX != 1 || scaleY != 1) {
                localX *= scaleX;
                localY *= scaleY;
                localX2 *= scaleX;
                localY2 *= scaleY;
            }
            // Three corners are rotated. The bottom right is the bottom left plus the top edge (x3
            // - x2), and its y is the top right's minus the left edge (y2 - y1).
            if (rotation != 0) {
                float cos = MathUtils.cosDeg(rotation);
                float sin = MathUtils.sinDeg(rotation);
                float x1 = localX * cos - localY * sin;
                float y1 = localY * cos + localX * sin;
                float x2 = localX * cos - localY2 * sin;
                float y2 = localY2 * cos + localX * sin;
                float x3 = localX2 * cos - localY2 * sin;
                float y3 = localY2 * cos + localX2 * sin;
                v[0] = x1 + worldOriginX;
                v[1] = y1 + worldOriginY;
                v[5] = x2 + worldOriginX;
                v[6] = y2 + worldOriginY;
                v[10] = x3 + worldOriginX;
                v[11] = y3 + worldOriginY;
                v[15] = v[0] + (x3 - x2);
                v[16] = v[11] - (y2 - y1);
            } else {
                float x1 = localX + worldOriginX;
                float y1 = localY + worldOriginY;
                float x2 = localX2 + worldOriginX;
                float y2 = localY2 + worldOriginY;
                v[0] = x1;
                v[1] = y1;
                v[5] = x1;
                v[6] = y2;
                v[10] = x2;
                v[11] = y2;
                v[15] = x2;
                v[16] = y1;
            }
        }
        // The sprite's own array is handed out, not a copy, so writing into it changes the sprite.
        return vertices;
    }

    public void draw(Batch2 batch) {
        // Twenty floats make exactly one quad.
        batch.draw(texture, getVertices(), 0, 20);
    }
}
