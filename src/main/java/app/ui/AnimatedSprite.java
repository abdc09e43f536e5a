/*
 * Draws a textured quad from a 28-float vertex array: four corners of seven floats each, holding
 * x, y, z, two packed colours and a u, v pair. The factories and clone size the quad from a
 * region's pixel dimensions, then write texture coordinates and a white tint. advanceAnimation
 * swaps the region from the current animation and rewrites only the texture coordinates.
 * setupVertices writes a centred local rectangle and transformVertices overwrites those same slots
 * with world positions, so each transform must follow a fresh setupVertices or it stacks on the
 * last one.
 */
package app.ui;

import com.badlogic.gdx.graphics.g2d.Animation.PlayMode;

import com.badlogic.gdx.graphics.Color;

import java.util.HashMap;

public final class AnimatedSprite extends QuadSprite {

    /**
     * Animation played by advanceAnimation; null for sprites made by ofRegion until
     * selectAnimation picks one.
     */
    public KeyframeAnimation animation;
    /**
     * Name-to-animation map, created on the first addAnimation and null until then.
     */
    public HashMap animations;
    /**
     * Time passed to the animation's getFrame; reset to zero on every successful selectAnimation
     * and grown by advanceAnimation.
     */
    public float stateTime;
    public float playbackSpeed = 1.0f;
    public final Color tint2 = new Color(1.0f, 1.0f, 1.0f, 1.0f);

    public static AnimatedSprite ofAnimation(KeyframeAnimation animation) {
        AnimatedSprite result = new AnimatedSprite();
        // The array must exist before updateTexCoords and setTint, which write straight into it.
        result.vertices = new float[28];
        result.animation = animation;
        // This changes the passed animation itself, so every other holder of it loops too.
        animation.playMode = PlayMode.LOOP;
        result.model.textureRegion = (TextureRegion) animation.getFrame(0.0f);
        result.updateTexCoords();
        result.model.cellX = 770;
        result.model.cellY = 771;
        // Size is in region pixels; if setScale leaves scale at 0.01, a 64-pixel-wide region spans
        // 0.64 units once transformVertices runs.
        result.size.x = result.model.textureRegion.regionWidth;
        result.size.y = result.model.textureRegion.regionHeight;
        result.setScale(0.01f);
        result.setTint(1.0f, 1.0f, 1.0f, 1.0f);
        return result;
    }

    /**
     * Same setup as ofAnimation but with no animation, so advanceAnimation does nothing and the
     * region stays fixed until an animation is added and selected.
     */
    public static AnimatedSprite ofRegion(TextureRegion region) {
        AnimatedSprite result = new AnimatedSprite();
        result.vertices = new float[28];
        result.model.textureRegion = region;
        result.updateTexCoords();
        result.model.cellX = 770;
        result.model.cellY = 771;
        result.size.x = region.regionWidth;
        result.size.y = region.regionHeight;
        result.setScale(0.01f);
        result.setTint(1.0f, 1.0f, 1.0f, 1.0f);
        return result;
    }

    /**
     * A repeated name replaces the earlier animation; the animation now playing is not changed.
     */
    public final void addAnimation(String name, KeyframeAnimation anim) {
        if (animations == null) {
            animations = new HashMap();
        }
        animations.put(name, anim);
    }

    /**
     * Expects addAnimation to have run first, since the map is created there. An unknown name
     * leaves the animation and stateTime as they were; a known one shows its frame only on the
     * next advanceAnimation.
     */
    public final void selectAnimation(String name) {
        if (animations.containsKey(name)) {
            animation = (KeyframeAnimation) animations.get(name);
            stateTime = 0.0f;
        }
    }

    // packs the colour as ABGR bits and writes it into the second colour slot of each corner
    public final void setTint(float r, float g, float b, float a) {
        tint2.set(r, g, b, a);
        // Channels are truncated, not rounded: a = 0.5 gives 127. All ones gives 0xFFFFFFFF, which
        // the mask turns into 0xFEFFFFFF before the bits become a float.
        float packed = Float.intBitsToFloat((((int) (255.0f * a) << 24) | ((int) (255.0f * b) << 16) |
                ((int) (255.0f * g) << 8) | ((int) (255.0f * r))) & 0xFEFFFFFF);
        float[] v = vertices;
        v[4] = packed;
        v[11] = packed;
        v[18] = packed;
        v[25] = packed;
    }

    // packs the colour as ABGR bits and writes it into the first colour slot of each corner
    public final void setPackedColor(float r, float g, float b, float a) {
        // Also updates the inherited color field; tint2 and the offset-4 slots stay untouched.
        color.set(r, g, b, a);
        float packed = Float.intBitsToFloat((((int) (255.0f * a) << 24) | ((int) (255.0f * b) << 16) |
                ((int) (255.0f * g) << 8) | ((int) (255.0f * r))) & 0xFEFFFFFF);
        float[] v = vertices;
        v[3] = packed;
        v[10] = packed;
        v[17] = packed;
        v[24] = packed;
    }

    // each corner: scale, rotate by the orientation (q * v * q^-1), then translate by the position
    @Override
    public final void transformVertices() {
        // Only x and y are scaled, and z passes through. With identity orientation (w = 1), scale
        // 0.01 and corner (-32, 16, 0), the corner becomes (-0.32, 0.16, 0) plus the position.
        float pw = (vertices[0] + 0.0f) * scale.x;
        float ph = (vertices[1] + 0.0f) * scale.y;
        float pd = vertices[2];
        // First half of the rotation is the product of orientation and the point as a pure
        // quaternion, with its w part kept in ow.
        vertices[0] = orientation.w * pw + orientation.y * pd - orientation.z * ph;
        vertices[1] = orientation.z * pw + orientation.w * ph - orientation.x * pd;
        vertices[2] = orientation.x * ph + orientation.w * pd - orientation.y * pw;
        float ow = -orientation.x * pw - orientation.y * ph - orientation.z * pd;
        // The conjugate equals the inverse only for a unit orientation. The second conjugate
        // restores the shared field; without it, later corners would rotate the wrong way.
        orientation.conjugate();
        float cx = vertices[0];
        float cy = vertices[1];
        float cz = vertices[2];
        vertices[0] = cy * orientation.z + (cx * orientation.w + ow * orientation.x) - cz * orientation.y;
        vertices[1] = cz * orientation.x + (cy * orientation.w + ow * orientation.y) - cx * orientation.z;
        vertices[2] = cx * orientation.y + (cz * orientation.w + ow * orientation.z) - cy * orientation.x;
        orientation.conjugate();
        vertices[0] += position.x;
        vertices[1] += position.y;
        vertices[2] += position.z;
        // The same three steps repeat for the corners at 7, 14 and 21.
        pw = (vertices[7] + 0.0f) * scale.x;
        ph = (vertices[8] + 0.0f) * scale.y;
        pd = vertices[9];
        vertices[7] = orientation.w * pw + orientation.y * pd - orientation.z * ph;
        vertices[8] = orientation.z * pw + orientation.w * ph - orientation.x * pd;
        vertices[9] = orientation.x * ph + orientation.w * pd - orientation.y * pw;
        ow = -orientation.x * pw - orientation.y * ph - orientation.z * pd;
        orientation.conjugate();
        cx = vertices[7];
        cy = vertices[8];
        cz = vertices[9];
        vertices[7] = cy * orientation.z + (cx * orientation.w + ow * orientation.x) - cz * orientation.y;
        vertices[8] = cz * orientation.x + (cy * orientation.w + ow * orientation.y) - cx * orientation.z;
        vertices[9] = cx * orientation.y + (cz * orientation.w + ow * orientation.z) - cy * orientation.x;
        orientation.conjugate();
        vertices[7] += position.x;
        vertices[8] += position.y;
        vertices[9] += position.z;
        pw = (vertices[14] + 0.0f) * scale.x;
        ph = (vertices[15] + 0.0f) * scale.y;
        pd = vertices[16];
        vertices[14] = orientation.w * pw + orientation.y * pd - orientation.z * ph;
        vertices[15] = orientation.z * pw + orientation.w * ph - orientation.x * pd;
        vertices[16] = orientation.x * ph + orientation.w * pd - orientation.y * pw;
        ow = -orientation.x * pw - orientation.y * ph - orientation.z * pd;
        orientation.conjugate();
        cx = vertices[14];
        cy = vertices[15];
        cz = vertices[16];
        vertices[14] = cy * orientation.z + (cx * orientation.w + ow * orientation.x) - cz * orientation.y;
        vertices[15] = cz * orientation.x + (cy * orientation.w + ow * orientation.y) - cx * orientation.z;
        vertices[16] = cx * orientation.y + (cz * orientation.w + ow * orientation.z) - cy * orientation.x;
        orientation.conjugate();
        vertices[14] += position.x;
        vertices[15] += position.y;
        vertices[16] += position.z;
        pw = (vertices[21] + 0.0f) * scale.x;
        ph = (vertices[22] + 0.0f) * scale.y;
        pd = vertices[23];
        vertices[21] = orientation.w * pw + orientation.y * pd - orientation.z * ph;
        vertices[22] = orientation.z * pw + orientation.w * ph - orientation.x * pd;
        vertices[23] = orientation.x * ph + orientation.w * pd - orientation.y * pw;
        ow = -orientation.x * pw - orientation.y * ph - orientation.z * pd;
        orientation.conjugate();
        cx = vertices[21];
        cy = vertices[22];
        cz = vertices[23];
        vertices[21] = cy * orientation.z + (cx * orientation.w + ow * orientation.x) - cz * orientation.y;
        vertices[22] = cz * orientation.x + (cy * orientation.w + ow * orientation.y) - cx * orientation.z;
        vertices[23] = cx * orientation.y + (cz * orientation.w + ow * orientation.z) - cy * orientation.x;
        orientation.conjugate();
        vertices[21] += position.x;
        vertices[22] += position.y;
        vertices[23] += position.z;
        dirty = true;
    }

    /** PixelMapping's: the box the quad's four corners span, as the vertices hold them (world positions once transformed). */
    public final RenderBatch getBounds() {
        // Both bounds start at the first corner, copied so min and max are separate objects, and
        // the loop folds in the other three.
        com.badlogic.gdx.math.Vector3 min = new com.badlogic.gdx.math.Vector3(vertices[0], vertices[1], vertices[2]);
        com.badlogic.gdx.math.Vector3 max = new com.badlogic.gdx.math.Vector3(min);
        // Corners start every seven floats: 0, 7, 14 and 21.
        for (int i = 7; i < 28; i += 7) {
            min.set(Math.min(min.x, vertices[i]), Math.min(min.y, vertices[i + 1]), Math.min(min.z, vertices[i + 2]));
            max.set(Math.max(max.x, vertices[i]), Math.max(max.y, vertices[i + 1]), Math.max(max.z, vertices[i + 2]));
        }
        // Example: corners at x -0.32 and 0.32 and y 0.16 and -0.16, with z 0, give min (-0.32,
        // -0.16, 0) and max (0.32, 0.16, 0).
        return new RenderBatch(min, max);
    }

    @Override
    public final void setupVertices() {
        // For a 64 by 32 size: left -32, right 32, top 16, bottom -16. This gives top-left,
        // top-right, bottom-left and bottom-right corners at 0, 7, 14 and 21.
        float halfW = size.x / 2.0f;
        float halfH = size.y / 2.0f;
        float left = -halfW;
        float right = left + size.x;
        float top = halfH;
        float bottom = top - size.y;
        float[] v = vertices;
        v[0] = left;
        v[1] = top;
        v[2] = 0.0f;
        v[7] = right;
        v[8] = top;
        v[9] = 0.0f;
        v[14] = left;
        v[15] = bottom;
        v[16] = 0.0f;
        v[21] = right;
        v[22] = bottom;
        v[23] = 0.0f;
        dirty = false;
    }

    /**
     * Gives u and u2 to the left and right corners and v and v2 to the top and bottom ones,
     * matching setupVertices' corner order; needs a non-null region.
     */
    public final void updateTexCoords() {
        TextureRegion region = model.textureRegion;
        float[] v = vertices;
        v[5] = region.u;
        v[6] = region.v;
        v[12] = region.u2;
        v[13] = region.v;
        v[19] = region.u;
        v[20] = region.v2;
        v[26] = region.u2;
        v[27] = region.v2;
    }

    public final void advanceAnimation() {
        if (animation == null) {
            return;
        }
        // With a delta of 0.016 and speed 2, stateTime grows by 0.032. It is never wrapped here,
        // so getFrame receives the growing total.
        stateTime += ServiceRegistry.assetLoader.deltaTime * playbackSpeed;
        model.textureRegion = (TextureRegion) animation.getFrame(stateTime);
        updateTexCoords();
    }

    @Override
    public final Object clone() {
        // The copy shares the animation object and current region but has its own vertex array,
        // stateTime zero, speed 1, scale from setScale(0.01f) and a white tint; only the position
        // is carried over, and the animation map is not.
        AnimatedSprite result = new AnimatedSprite();
        result.vertices = new float[28];
        scratchC.set(QuadSprite.scratchC);
        result.position.set(position);
        result.animation = animation;
        result.model.textureRegion = model.textureRegion;
        result.updateTexCoords();
        result.model.cellX = 770;
        result.model.cellY = 771;
        result.size.x = model.textureRegion.regionWidth;
        result.size.y = model.textureRegion.regionHeight;
        result.setScale(0.01f);
        result.setTint(1.0f, 1.0f, 1.0f, 1.0f);
        return result;
    }
}
