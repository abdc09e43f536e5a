package app.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;

/**
 * What the widgets draw with: the sprite batch, the shape painter, the size of the display, and
 * the tint in force, which a widget derives from the one above it and hands back when done.
 */
public class RenderContext implements Canvas {
    /** Plain white, packed: the batch colour when nothing is tinted. */
    public static final float DEFAULT_PACKED_COLOR = Color.WHITE_FLOAT_BITS;
    /** The mouse cursor's animation states, one per button (left, middle, right), that Rect times. */
    public static final InternedName FIRST = InternedName.intern("leftMouseButton");
    public static final InternedName SECOND = InternedName.intern("middleMouseButton");
    public static final InternedName THIRD = InternedName.intern("rightMouseButton");
    /** Keys RenderSettings reads from a RenderProperties; the code doesn't give their names. */
    public static final InternedName LIMIT = InternedName.intern("limit");
    public static final InternedName DEPTH = InternedName.intern("depth");
    public static final InternedName EXTRA_VALUE = InternedName.intern("extraValue");

    public final Batch2 batch;
    public final ShapePainter shapes;
    public int width;
    public int height;
    public ColorTint tint;

    public RenderContext(Batch2 batch, ShapePainter shapes) {
        this.batch = batch;
        this.shapes = shapes;
        this.tint = new ColorTint(batch);
    }

    /** The clips in force, innermost last: left, top, right, bottom in toolkit coordinates. */
    public final java.util.ArrayList<int[]> clips = new java.util.ArrayList<>();
    /** The same clips as rectangles, as the text renderers (GroupNode, LayoutGroup) read them. */
    public final ClipStack slotBuffer = new ClipStack();

    @Override
    public void pushClip(int x, int y, int width, int height) {
        int[] clip = {x, y, x + width, y + height};
        if (!clips.isEmpty()) {
            int[] outer = clips.get(clips.size() - 1);
            clip[0] = Math.max(clip[0], outer[0]);
            clip[1] = Math.max(clip[1], outer[1]);
            clip[2] = Math.max(clip[0], Math.min(clip[2], outer[2]));
            clip[3] = Math.max(clip[1], Math.min(clip[3], outer[3]));
        }
        clips.add(clip);
        slotBuffer.push(clip[0], clip[1], clip[2], clip[3]);
        applyClip();
    }

    @Override
    public void popClip() {
        clips.remove(clips.size() - 1);
        slotBuffer.pop();
        applyClip();
    }

    /** What is batched so far was drawn under the old clip; GL counts y up from the bottom. */
    public void applyClip() {
        batch.flush();
        GlBinding gl = ServiceRegistry.textureCache;
        if (clips.isEmpty()) {
            gl.glDisable(GL20.GL_SCISSOR_TEST);
            return;
        }
        int[] clip = clips.get(clips.size() - 1);
        gl.glEnable(GL20.GL_SCISSOR_TEST);
        gl.glScissor(clip[0], height - clip[3], clip[2] - clip[0], clip[3] - clip[1]);
    }

    /** The colour a sprite tinted with color is drawn in under the tint in force (ColoredSprite). */
    public com.badlogic.gdx.graphics.Color resolveColor(Color3 color) {
        return tint.get(color);
    }

    /** Goes back to the tint the current one was derived from. */
    public void restoreTint() {
        tint = tint.root;
    }

    /**
     * A size x size sprite over a texture of its own, whose pixels (RGBA8888) the caller fills and
     * loads again (ColorAreaPreview). The code doesn't give it.
     */
    public ColoredSprite createSprite(int size) {
        com.badlogic.gdx.graphics.Texture texture = new com.badlogic.gdx.graphics.Texture(
                new com.badlogic.gdx.graphics.glutils.PixmapTextureData(
                        new Bitmap(size, size, com.badlogic.gdx.graphics.Pixmap.Format.RGBA8888), null, false, false));
        return new ColoredSprite(this, texture, size, size, 0, 0, Color3.WHITE);
    }
}
