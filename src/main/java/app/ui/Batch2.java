package app.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Matrix4;

/**
 * A sprite batch whose tint and matrices are open fields: the drawing code writes color and
 * packedColor directly, and every draw takes packedColor as the tint of its vertices. It also
 * draws the project's texture regions.
 */
public class Batch2 extends SpriteBatch implements SpriteBatchApi, Disposable {
    /** The tint as a colour; whoever changes it sets packedColor to match. */
    public final Color color = new Color(1, 1, 1, 1);
    /** The same colour under CloudLayer2's name. */
    public final Color tint = color;
    /** The tint the vertices get, packed as Color.toFloatBits gives it. */
    public float packedColor = Color.WHITE_FLOAT_BITS;
    /** The batch's own matrices: changed in place, they take effect at the next begin. */
    public final Matrix4 projectionMatrix = getProjectionMatrix();
    public final Matrix4 transformMatrix = getTransformMatrix();
    /** GameScreen3's name for the transform matrix. */
    public final Matrix4 transform = transformMatrix;
    final float[] quad = new float[20];

    public Batch2() {
    }

    public Batch2(int size) {
        super(size);
    }

    public Batch2(int size, ShaderProgram defaultShader) {
        super(size, defaultShader);
    }

    @Override
    public void setColor(Color tint) {
        setColor(tint.r, tint.g, tint.b, tint.a);
    }

    @Override
    public void setColor(float r, float g, float b, float a) {
        color.set(r, g, b, a);
        packedColor = color.toFloatBits();
    }

    @Override
    public void setPackedColor(float packedColor) {
        Color.abgr8888ToColor(color, packedColor);
        this.packedColor = packedColor;
    }

    @Override
    public Color getColor() {
        return color;
    }

    @Override
    public float getPackedColor() {
        return packedColor;
    }

    /** GameScreen3's name for setProjectionMatrix. */
    public void setProjection(Matrix4 projection) {
        setProjectionMatrix(projection);
    }

    /** Hands the open tint to the batch before a draw. */
    final void tint() {
        super.setPackedColor(packedColor);
    }

    @Override
    public void draw(Texture texture, float x, float y, float originX, float originY, float width, float height, float scaleX,
        float scaleY, float rotation, int srcX, int srcY, int srcWidth, int srcHeight, boolean flipX, boolean flipY) {
        tint();
        super.draw(texture, x, y, originX, originY, width, height, scaleX, scaleY, rotation, srcX, srcY, srcWidth, srcHeight, flipX, flipY);
    }

    /** The transformed draw under the form Theme calls: one flag flips it across, never upside down. */
    public void drawTransformed(Texture texture, float x, float y, float originX, float originY, float width, float height,
        float scaleX, float scaleY, float rotation, int srcX, int srcY, int srcWidth, int srcHeight, boolean flipX) {
        draw(texture, x, y, originX, originY, width, height, scaleX, scaleY, rotation, srcX, srcY, srcWidth, srcHeight, flipX, false);
    }

    @Override
    public void draw(Texture texture, float x, float y, float width, float height, int srcX, int srcY, int srcWidth, int srcHeight,
        boolean flipX, boolean flipY) {
        tint();
        super.draw(texture, x, y, width, height, srcX, srcY, srcWidth, srcHeight, flipX, flipY);
    }

    @Override
    public void draw(Texture texture, float x, float y, int srcX, int srcY, int srcWidth, int srcHeight) {
        tint();
        super.draw(texture, x, y, srcX, srcY, srcWidth, srcHeight);
    }

    @Override
    public void draw(Texture texture, float x, float y, float width, float height, float u, float v, float u2, float v2) {
        tint();
        super.draw(texture, x, y, width, height, u, v, u2, v2);
    }

    @Override
    public void draw(Texture texture, float x, float y) {
        tint();
        super.draw(texture, x, y);
    }

    @Override
    public void draw(Texture texture, float x, float y, float width, float height) {
        tint();
        super.draw(texture, x, y, width, height);
    }

    /** Draws region at its own size. */
    public void draw(TextureRegion region, float x, float y) {
        tint();
        super.draw(region.texture, x, y, region.regionWidth, region.regionHeight, region.u, region.v2, region.u2, region.v);
    }

    /** Draws region stretched over width by height; v2 is the bottom edge, as y grows upwards. */
    public void draw(TextureRegion region, float x, float y, float width, float height) {
        tint();
        super.draw(region.texture, x, y, width, height, region.u, region.v2, region.u2, region.v);
    }

    /** Draws region scaled and rotated (in degrees) about the origin, which is relative to x, y. */
    public void draw(TextureRegion region, float x, float y, float originX, float originY, float width, float height,
        float scaleX, float scaleY, float rotation) {
        // corners relative to the origin, scaled
        float fx = -originX * scaleX;
        float fy = -originY * scaleY;
        float fx2 = (width - originX) * scaleX;
        float fy2 = (height - originY) * scaleY;
        float worldOriginX = x + originX;
        float worldOriginY = y + originY;
        float cos = MathUtils.cosDeg(rotation);
        float sin = MathUtils.sinDeg(rotation);
        float x1 = cos * fx - sin * fy + worldOriginX;
        float y1 = sin * fx + cos * fy + worldOriginY;
        float x2 = cos * fx - sin * fy2 + worldOriginX;
        float y2 = sin * fx + cos * fy2 + worldOriginY;
        float x3 = cos * fx2 - sin * fy2 + worldOriginX;
        float y3 = sin * fx2 + cos * fy2 + worldOriginY;
        float x4 = x1 + (x3 - x2);
        float y4 = y3 - (y2 - y1);
        float[] q = quad;
        float c = packedColor;
        q[0] = x1; q[1] = y1; q[2] = c; q[3] = region.u; q[4] = region.v2;
        q[5] = x2; q[6] = y2; q[7] = c; q[8] = region.u; q[9] = region.v;
        q[10] = x3; q[11] = y3; q[12] = c; q[13] = region.u2; q[14] = region.v;
        q[15] = x4; q[16] = y4; q[17] = c; q[18] = region.u2; q[19] = region.v2;
        super.draw(region.texture, q, 0, 20);
    }

    // SpriteBatchApi, the batch interface the stage and the tile-layer renderers draw through.

    /** Sets the packed tint, as setPackedColor. */
    @Override
    public void setAlphaValue(float packedColor) {
        setPackedColor(packedColor);
    }

    @Override
    public void drawTexture(Texture texture, float x, float y, float width, float height, float u, float v, float u2, float v2) {
        draw(texture, x, y, width, height, u, v, u2, v2);
    }

    @Override
    public void drawRegion(TextureRegion region, float x, float y, float width, float height) {
        draw(region, x, y, width, height);
    }

    /** BoardScreen's form: the region at its own size. */
    public void drawRegion(TextureRegion region, float x, float y) {
        draw(region, x, y);
    }

    /** BoardScreen's name for drawRegion with a size. */
    public void drawSized(TextureRegion region, float x, float y, float width, float height) {
        draw(region, x, y, width, height);
    }

    @Override
    public void drawRotated(TextureRegion region, float x, float y, float originX, float originY, float width, float height,
        float scaleX, float scaleY, float rotation) {
        draw(region, x, y, originX, originY, width, height, scaleX, scaleY, rotation);
    }

    @Override
    public void drawShape(ShaderProgram shader) {
        setShader(shader);
    }

    /** The vertices carry their own colour. */
    @Override
    public void drawVertices(Texture texture, float[] vertices, int count) {
        draw(texture, vertices, 0, count);
    }
}
