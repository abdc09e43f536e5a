/*
 * Packs bitmaps onto fixed-size pages chosen by a PackStrategy and keeps a FIFO queue with one
 * PendingRegion per packPixmap call. The queue holds a placeholder for each null bitmap and a
 * placed rectangle otherwise. pack() turns each page image into a texture, then drains the queue
 * into the atlas in call order, so its sprite list lines up with the order of packPixmap calls.
 * All public work is synchronized on the packer.
 */
package app.ui;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;

import java.util.ArrayDeque;

public final class PixmapPacker extends BasePacker {
    /**
     * The same zero-sized batch instance is returned for every null bitmap.
     */
    public static final DrawBatch EMPTY = new DrawBatch(0, 0, 0, 0);
    public ArrayDeque<PendingRegion> pending = new ArrayDeque(1024);

    public PixmapPacker(int pageWidth, int pageHeight, Bitmap.Format pixelFormat, int padding, boolean duplicateBorder) {
        this(pageWidth, pageHeight, pixelFormat, padding, duplicateBorder, new RectPacker());
    }

    public PixmapPacker(int pageWidth, int pageHeight, Bitmap.Format pixelFormat, int padding, boolean duplicateBorder, PackStrategy packStrategy) {
        super(pageWidth, pageHeight, pixelFormat, padding, duplicateBorder, packStrategy);
    }

    @Override
    public final synchronized DrawBatch packPixmap(String name, Bitmap pixmap) {
        // The null check runs before the disposed check, so a null bitmap still queues a
        // placeholder after disposal, while a non-null one returns null and queues nothing.
        if (pixmap == null) {
            this.pending.add(new PendingRegion());
            return EMPTY;
        } else if (disposed) {
            return null;
        } else {
            PackRect rect = new PackRect(0, 0, pixmap.getWidth(), pixmap.getHeight());
            if (rect.width <= pageWidth && rect.height <= pageHeight) {
                // The position is read back from rect after the strategy call, not from the 0,0
                // the rect was created with.
                Page page = this.packStrategy.pack(this, rect);
                int x = rect.x;
                int y = rect.y;
                int width = rect.width;
                int height = rect.height;
                // A direct upload of just the sub-rectangle is only used when borders are not
                // duplicated, because the border pixels lie outside that rectangle. In every other
                // case the page is marked dirty, and pack() redraws its whole image.
                if (packToTexture && !this.duplicateBorder && page.texture != null && !page.dirty) {
                    page.texture.bind();
                    ServiceRegistry.textureCache.glTexSubImage2D(page.texture.glTarget, 0, x, y, width, height, pixmap.getGLFormat(), pixmap.getGLType(), pixmap.getPixels());
                } else {
                    page.dirty = true;
                }

                // With no blending, the bitmap's pixels, alpha included, replace what is already
                // on the page.
                page.image.setBlend(BlendMode.None);
                page.image.draw(pixmap, x, y);
                // Copies the outer pixels into a one-pixel ring around the rectangle. For a 4x3
                // bitmap at x=10, y=20, the corners go to (9,19), (14,19), (9,23) and (14,23), and
                // the top edge fills row 19 from x=10 to 13.
                if (this.duplicateBorder) {
                    int pixmapWidth = pixmap.getWidth();
                    int pixmapHeight = pixmap.getHeight();
                    page.image.pixmap.drawPixmap(pixmap.pixmap, 0, 0, 1, 1, x - 1, y - 1, 1, 1);
                    page.image.pixmap.drawPixmap(pixmap.pixmap, pixmapWidth - 1, 0, 1, 1, x + width, y - 1, 1, 1);
                    page.image.pixmap.drawPixmap(pixmap.pixmap, 0, pixmapHeight - 1, 1, 1, x - 1, y + height, 1, 1);
                    page.image.pixmap.drawPixmap(pixmap.pixmap, pixmapWidth - 1, pixmapHeight - 1, 1, 1, x + width, y + height, 1, 1);
                    page.image.pixmap.drawPixmap(pixmap.pixmap, 0, 0, pixmapWidth, 1, x, y - 1, width, 1);
                    page.image.pixmap.drawPixmap(pixmap.pixmap, 0, pixmapHeight - 1, pixmapWidth, 1, x, y + height, width, 1);
                    page.image.pixmap.drawPixmap(pixmap.pixmap, 0, 0, 1, pixmapHeight, x - 1, y, 1, height);
                    page.image.pixmap.drawPixmap(pixmap.pixmap, pixmapWidth - 1, 0, 1, pixmapHeight, x + width, y, 1, height);
                }

                this.pending.add(new PendingRegion(page, x, y, width, height));
                return new DrawBatch(x, y, width, height);
            } else {
                throw new NestedIterationException("Page size too small for pixmap.");
            }
        }
    }

    public TextureRegion pollRegion() {
        PendingRegion pte;
        // Takes the head of the queue and builds the region on its page's current texture, so it
        // must run while page.texture is set, as it is inside pack().
        return (pte = (PendingRegion) this.pending.poll()).empty ? null : new TextureRegion(pte.page.texture, pte.x, pte.y, pte.width, pte.height);
    }

    /**
     * Makes each page's texture with the given filters and hands the queued regions, in packing
     * order, to the atlas (an empty placeholder gives a null region). The textures then belong to
     * the atlas, which disposes them, so dispose here frees only the page images.
     */
    public final synchronized void pack(TextureAtlas atlas, TextureFilter minFilter, TextureFilter magFilter) {
        for (Page page : this.pages) {
            if (page.texture == null) {
                // A page with no texture gets a new one made from its image, while an existing
                // dirty texture has the whole image redrawn onto it.
                page.texture = new Texture(page.image, page.image.getFormat(), false);
            } else if (page.dirty) {
                page.texture.draw(page.image, 0, 0);
            }
            page.dirty = false;
            page.texture.setFilter(minFilter, magFilter);
            atlas.textures.add(page.texture);
        }
        while (!this.pending.isEmpty()) {
            // The queue is drained here, before textures are cleared below, because pollRegion
            // reads each page's texture.
            atlas.sprites.add(pollRegion());
        }
        // Once cleared, later packPixmap calls on these pages take the dirty path, and the next
        // pack() builds new textures.
        for (Page page : this.pages) {
            page.texture = null;
        }
    }

    @Override
    public final synchronized void dispose() {
        // Only textures still held by pages are disposed here, meaning those not yet handed to an
        // atlas by pack().
        super.dispose();
        BagIterator pageIterator = this.pages.iterator();

        while(pageIterator.hasNext()) {
            Page page = (Page)pageIterator.next();
            if (page.texture != null) {
                page.texture.dispose();
            }
        }
    }

}
