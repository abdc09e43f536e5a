/*
 * Holds a texture's fixed size and depth plus optional depth and color buffer holders. upload
 * turns a Bitmap.Format into a GL format and type and appends a BufferEntry to pixmapBuffer. Each
 * create method assigns its holder and sets the matching flag together.
 */
package app.ui;

import com.badlogic.gdx.graphics.g2d.Gdx2DPixmap;

public abstract class PixmapTexture {
    public final int width;
    public final int height;
    public final int depth;
    public boolean hasDepthBuffer;
    public boolean hasColorBuffer;
    public IndexHolder2 depthBuffer;
    public IndexHolder2 colorBuffer;
    public final Bag pixmapBuffer = new Bag();
    public final Bag imageBuffer = new Bag();

    public PixmapTexture(int width, int height) {
        // The two-argument form uses depth 0.
        this(width, height, 0);
    }

    public PixmapTexture(int width, int height, int depth) {
        this.width = width;
        this.height = height;
        this.depth = depth;
    }

    public final void upload(Bitmap.Format format) {
        int glFormat = Gdx2DPixmap.toGlFormat(Bitmap.Format.toGdx2DPixmapFormat(format));
        int formatId = Bitmap.Format.toGdx2DPixmapFormat(format);
        int glType;
        // Format ids 1 to 4 share one GL type and 5 and 6 each have their own; any other id throws
        // NestedIterationException before anything is queued.
        switch(formatId) {
            case 1:
            case 2:
            case 3:
            case 4:
                glType = 5121;
                break;
            case 5:
                glType = 33635;
                break;
            case 6:
                glType = 32819;
                break;
            default:
                throw new NestedIterationException(TextFormat.formatWithIndex("unknown format: ", formatId));
        }

        this.pixmapBuffer.add(new BufferEntry(glFormat, glFormat, glType));
    }

    public final void createDepthBuffer() {
        this.depthBuffer = new IndexHolder2(33189);
        this.hasDepthBuffer = true;
    }

    public final void createColorBuffer() {
        this.colorBuffer = new IndexHolder2(36168);
        this.hasColorBuffer = true;
    }
}
