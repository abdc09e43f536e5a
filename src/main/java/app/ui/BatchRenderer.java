/*
 * Renders layers from a backdrop through a sprite batch. renderIndices opens the batch, updates
 * the shared animation clock, and passes each selected layer to renderNode. renderNode skips
 * hidden nodes and recurses into ParentNode children. It hands CustomDrawable nodes to the
 * subclass and turns each SpriteDraw into one quad, or a grid of repeated quads, culled against
 * bounds. The vertex array and both scratch rectangles are overwritten for every quad, so each
 * quad goes to drawVertices before the next one is built.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;

import java.util.Iterator;

/**
 * Draws a layer's nodes through one batch, building each sprite as a four-corner quad in a shared
 * vertex array; subclasses draw CustomDrawable nodes.
 */
public abstract class BatchRenderer implements Releasable {

    /**
     * Holds the current sprite's full quad, both for culling and as the tile size when the region
     * repeats.
     */
    public final Rectangle clipBounds;
    /**
     * Holds each repeated tile in turn so it can be culled on its own.
     */
    public final Rectangle tileBounds;

    /**
     * True only when this renderer created its Batch2, so dispose never disposes a batch passed in
     * by a caller.
     */
    public final boolean ownsBatch;
    /**
     * Sized for exactly one quad and refilled for every quad, including each repeated tile.
     */
    public final float[] vertices;
    public final ResourceHolder2 backdrop;
    /**
     * Visible area that every quad is tested against; this class only reads it, so the caller must
     * set it before rendering.
     */
    public final Rectangle bounds;
    /**
     * Multiplies both the sprite's offset and its region size; the single-argument constructors
     * use 1.
     */
    public final float scale;
    public final SpriteBatchApi batch;

    /**
     * Called from renderNode for each visible CustomDrawable node, between batch.begin and
     * batch.end when reached through renderIndices.
     */
    public abstract void renderSprite(CustomDrawable sprite);

    public BatchRenderer(ResourceHolder2 backdrop) {
        this(backdrop, 1f);
    }

    public BatchRenderer(ResourceHolder2 backdrop, float scale) {
        clipBounds = new Rectangle();
        tileBounds = new Rectangle();
        vertices = new float[20];
        this.backdrop = backdrop;
        this.bounds = new Rectangle();
        this.scale = scale;
        this.batch = new Batch2();
        this.ownsBatch = true;
    }

    public BatchRenderer(ResourceHolder2 backdrop, SpriteBatchApi batch) {
        this(backdrop, 1f, batch);
    }

    /**
     * The supplied batch stays owned by the caller; dispose leaves it alone.
     */
    public BatchRenderer(ResourceHolder2 backdrop, float scale, SpriteBatchApi batch) {
        clipBounds = new Rectangle();
        tileBounds = new Rectangle();
        vertices = new float[20];
        this.backdrop = backdrop;
        this.bounds = new Rectangle();
        this.scale = scale;
        this.batch = batch;
        this.ownsBatch = false;
    }

    /**
     * Each entry of rs indexes backdrop.listeners.entries and must be a MapLayer, or the cast
     * throws. A repeated index draws that layer twice. An empty array still calls begin and end.
     */
    public final void renderIndices(int[] rs) {
        MapLayer e;
        int frameIndex = AnimatedTile.instanceCounter;
        // The clock is set once, before any drawing, so every animated tile in this pass sees the
        // same elapsed milliseconds.
        AnimatedTile.clockMillis = System.currentTimeMillis() - AnimatedTile.clockCreationTime;
        batch.begin();
        for (int i : rs) {
            e = (MapLayer) backdrop.listeners.entries.get(i);
            renderNode(e);
        }
        batch.end();
    }

    public final void renderNode(MapLayer d) {
        int i;
        if (!d.visible) {
            return;
        }
        // ParentNode is checked first, so a node matching several types is only recursed into.
        if (d instanceof ParentNode) {
            EntryList bag_ = ((ParentNode) d).children;
            for (i = 0; i < bag_.entries.size; i++) {
                MapLayer tmpNode;
                if ((tmpNode = (MapLayer) bag_.entries.get(i)).visible) {
                    renderNode(tmpNode);
                }
            }

        } else if (d instanceof CustomDrawable) {
            renderSprite((CustomDrawable) d);
        } else if (d instanceof SpriteDraw) {
            SpriteDraw spr = (SpriteDraw) d;
            float parentColor;
            boolean flipX;
            int w, h;

            Color batchColor = batch.getColor();
            Color spriteColor = spr.getTintColor();
            boolean hasAlpha = spr.hasAlpha;
            // without hasAlpha the sprite's alpha is multiplied into its color channels
            float colorScale = hasAlpha ? 1f : spriteColor.a;
            float t = hasAlpha ? spriteColor.a : 1f;

            // Example with a white batch color and tint (1, 0.5, 0, 0.5): without hasAlpha the
            // color becomes (0.5, 0.25, 0) with alpha worldScale; with hasAlpha it stays (1, 0.5,
            // 0) with alpha 0.5 * worldScale.
            parentColor = Color.toFloatBits(spriteColor.r * colorScale * batchColor.r, spriteColor.g * colorScale * batchColor.g,
                    spriteColor.b * colorScale * batchColor.b, spr.getWorldScale() * t * batchColor.a);

            TextureRegion tmp;
            // A sprite without a texture draws nothing.
            if( (tmp = spr.texture) != null ) {
                // With spr.alpha at 1 the bounds term drops out; at 0 the quad shifts by bounds.x.
                // For example, scale 2 and scaleX 10 give startX 20 or 20 + bounds.x.
                final float startX = this.scale * spr.scaleX - (spr.alpha - 1) * bounds.x;
                final float startY = this.scale * spr.scaleY - (spr.worldAlpha - 1) * bounds.y;
                // The quad size is the region size times scale; a 32-pixel region at scale 2 spans
                // 64 units.
                final float endX = tmp.regionWidth * this.scale + startX;
                final float endY = tmp.regionHeight * this.scale + startY;
                clipBounds.x = startX;
                clipBounds.y = startY;
                clipBounds.width = endX - startX;
                clipBounds.height = endY - startY;

                // with flipX or flipY set, the region is repeated across the visible bounds along that axis
                if (!(flipX = spr.flipX) && !spr.flipY) {
                    // The whole sprite is dropped only when its quad lies neither inside nor
                    // across bounds.
                    if (!bounds.containsRect(clipBounds) && !bounds.overlaps(clipBounds)) {
                        return;
                    }
                    final float nX1 = tmp.u;
                    final float nX2 = tmp.u2;
                    final float nY1 = tmp.v;
                    final float nY2 = tmp.v2;
                    // four corners, each x, y, packed color, u, v
                    vertices[0] = startX;
                    vertices[1] = startY;
                    vertices[2] = parentColor;
                    vertices[3] = nX1;
                    vertices[4] = nY1;
                    vertices[5] = startX;
                    vertices[6] = endY;
                    vertices[7] = parentColor;
                    vertices[8] = nX1;
                    vertices[9] = nY2;
                    vertices[10] = endX;
                    vertices[11] = endY;
                    vertices[12] = parentColor;
                    vertices[13] = nX2;
                    vertices[14] = nY2;
                    vertices[15] = endX;
                    vertices[16] = startY;
                    vertices[17] = parentColor;
                    vertices[18] = nX2;
                    vertices[19] = nY1;
                    // 20 is the number of floats, one quad.
                    batch.drawVertices(tmp.texture, vertices, 20);
                } else {

                    // Repeat counts per axis: bounds.width 100 and tile width 32 give ceil(3.125 +
                    // 4) = 8, so 9 columns. On an axis that does not repeat, the count is 0,
                    // giving one pass.
                    w = flipX ? (int) Math.ceil((bounds.width / clipBounds.width) + 4) : 0;
                    h = spr.flipY ? (int) Math.ceil((bounds.height / clipBounds.height ) + 4) : 0;
                    final float nX1 = tmp.u;
                    final float nX2 = tmp.u2;
                    final float nY1 = tmp.v;
                    final float nY2 = tmp.v2;

                    // Snaps the visible edge down to a tile boundary: bounds.x 70 with tile width
                    // 32 gives 64. Starting two tiles before this edge keeps the first visible
                    // tile covered.
                    float minX0 = bounds.x - ( bounds.x % clipBounds.width);
                    float minY0 = bounds.y - ( bounds.y % clipBounds.height);

                    float x1, x2, y1, y2;
                    for (int j = 0; j <= w; j++) {
                        for (int i2 = 0; i2 <= h; i2++) {
                            if (spr.flipX) {
                                // Keeps the tiles in step with the sprite's own offset. For
                                // example, startX 20, width 32 and minX0 64 give x1 = 20 at j = 0
                                // and 84 at j = 2.
                                x1 = startX % clipBounds.width + ((j - 2) * clipBounds.width + minX0);
                                x2 = x1 + clipBounds.width;
                            } else {
                                x1 = startX;
                                x2 = endX;
                            }
                            if (spr.flipY) {
                                y1 = startY % clipBounds.height + ((i2 - 2) * clipBounds.height + minY0);
                                y2 = y1 + clipBounds.height;
                            } else {
                                y1 = startY;
                                y2 = endY;
                            }
                            tileBounds.x = x1;
                            tileBounds.y = y1;
                            tileBounds.width = x2 - x1;
                            tileBounds.height = y2 - y1;

                            // Each tile is culled separately, so only tiles touching bounds reach
                            // the batch.
                            if( !this.bounds.containsRect(tileBounds) && !this.bounds.overlaps(tileBounds) )
                                continue;
                            vertices[0] = x1;
                            vertices[1] = y1;
                            vertices[2] = parentColor;
                            vertices[3] = nX1;
                            vertices[4] = nY1;
                            vertices[5] = x1;
                            vertices[6] = y2;
                            vertices[7] = parentColor;
                            vertices[8] = nX1;
                            vertices[9] = nY2;
                            vertices[10] = x2;
                            vertices[11] = y2;
                            vertices[12] = parentColor;
                            vertices[13] = nX2;
                            vertices[14] = nY2;
                            vertices[15] = x2;
                            vertices[16] = y1;
                            vertices[17] = parentColor;
                            vertices[18] = nX2;
                            vertices[19] = nY1;
                            batch.drawVertices(tmp.texture, vertices, 20);
                        }
                    }

                }

                return;
            }

        } else {
            Iterator<Region> it = d.children.regions.iterator();

            while (it.hasNext()) {
                Region region = (Region) it.next();
            }
        }

    }

    @Override
    public final void dispose() {
        if( ownsBatch )
            this.batch.dispose();
    }

}
