package app.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;

/**
 * Draws a texture region by repeating it at its scaled size across a rectangle instead of
 * stretching it. drawRegion counts whole tiles per axis, gives the leftover space to edge strips
 * according to alignFlags, draws the left column, bottom row, middle cells, top row and right
 * column in that order, and restores the batch color at the end. tinted returns a copy with its
 * own tint and border sizes, and transformed drawing throws.
 */
public final class TiledNinePatch extends RegionActor {
    public final Color tint = new Color(1f, 1f, 1f, 1f);

    /**
     * Every constructor sets 1, so tiles are drawn at the region's native size.
     */
    public final float scale;

    /**
     * Every constructor sets 12, which is 8 plus 4: tiles start at the left and bottom, so the
     * leftover space goes right and top.
     */
    public final int alignFlags;

    public TiledNinePatch() {
        this.scale = 1f;
        this.alignFlags = 12;
    }

    public TiledNinePatch(TextureRegion region) {
        super(region);
        this.scale = 1.0f;
        this.alignFlags = 12;
    }

    public TiledNinePatch(RegionActor cfg) {
        super(cfg);
        this.scale = 1.0f;
        this.alignFlags = 12;
    }

    @Override
    public final Drawable2 tinted(Color tint) {
        // The copy constructor resets scale and alignFlags to their defaults, and the border sizes
        // are copied here explicitly.
        TiledNinePatch copy = new TiledNinePatch(this);
        copy.tint.set(tint);
        copy.leftWidth = this.leftWidth;
        copy.rightWidth = this.rightWidth;
        copy.topHeight = this.topHeight;
        copy.bottomHeight = this.bottomHeight;
        return copy;
    }

    @Override
    public final void drawRegion(Batch2 batch, float x, float y, float width, float height) {
        float packedColor = batch.packedColor;
        Color oldTint = batch.color;
        // The batch color is multiplied by the tint in place, so the packed float saved above is
        // what restores it at the end.
        Color drawColor = oldTint.mul(this.tint);
        oldTint.set(drawColor);
        batch.packedColor = drawColor.toFloatBits();

        TextureRegion src = this.region;
        float s = this.scale;
        int flags = this.alignFlags;
        float tileW = src.regionWidth * s;
        float tileH = src.regionHeight * s;
        Texture texture = src.texture;
        // Texture size times scale converts screen lengths into UV spans: with scale 1 and a
        // 256-wide texture, a 16-unit strip covers 16/256 = 0.0625 of u.
        float texW = texture.getWidth() * s;
        float texH = texture.getHeight() * s;
        float u0 = src.u;
        float v0 = src.v;
        float u3 = src.u2;
        float v3 = src.v2;

        // Horizontal tiling: the space left over goes to the left and/or right edge
        float colsExact = width / tileW;
        int cols = (int) colsExact;
        float leftoverLeft;
        float leftoverRight;
        // Flag 8 anchors tiles at the left, flag 16 at the right, and otherwise they are centered.
        if ((flags & 8) != 0) {
            leftoverLeft = 0.0f;
            leftoverRight = width - tileW * cols;
        } else if ((flags & 16) != 0) {
            leftoverLeft = width - tileW * cols;
            leftoverRight = 0.0f;
        } else /* center */ if (cols != 0) {
            // An even count drops one tile so both margins are equal and a tile sits in the
            // middle: width 130 and tile 30 give 4, reduced to 3, leaving 20 on each side.
            if (cols % 2 != 1) cols--;
            leftoverRight = (width - tileW * cols) * 0.5f;
            leftoverLeft = leftoverRight;
        } else {
            leftoverLeft = 0.0f;
            leftoverRight = 0.0f;
        }

        // Vertical tiling: the space left over goes to the bottom and/or top edge
        float rowsExact = height / tileH;
        int rows = (int) rowsExact;
        float leftoverTop;
        float leftoverBottom;
        // Flag 2 leaves the leftover at the bottom, flag 4 at the top, and otherwise it is split
        // evenly as for columns.
        if ((flags & 2) != 0) {
            leftoverTop = 0.0f;
            leftoverBottom = height - tileH * rows;
        } else if ((flags & 4) != 0) {
            leftoverTop = height - tileH * rows;
            leftoverBottom = 0.0f;
        } else /* center */ if (rows != 0) {
            if (rows % 2 != 1) rows--;
            leftoverBottom = (height - tileH * rows) * 0.5f;
            leftoverTop = leftoverBottom;
        } else {
            leftoverTop = 0.0f;
            leftoverBottom = 0.0f;
        }

        // Left column
        float cursorY;
        if (leftoverLeft > 0.0f) {
            // The left strip samples the right end of the tile, so it joins the first full tile
            // without a seam.
            float leftU = u3 - leftoverLeft / texW;
            if (leftoverBottom > 0.0f) {
                // The corner takes the top part of the tile in v, matching the bottom strip below
                // the tiles.
                batch.draw(texture, x, y, leftoverLeft, leftoverBottom, leftU, leftoverBottom / texH + v0, u3, v0);
                cursorY = y + leftoverBottom;
            } else {
                cursorY = y;
            }

            // A single stretched strip when no whole row fits and the content is centered
            if (rows == 0 && (flags & 2) == 0 && (flags & 4) == 0) {
                // With less than one row, the middle of the tile is cropped: rowsExact 0.5 trims a
                // quarter of the v span from each end.
                float vOff = (1.0f - rowsExact) * ((v3 - v0) * 0.5f);
                batch.draw(texture, x, cursorY, leftoverLeft, height, leftU, v3 - vOff, u3, v0 + vOff);
                cursorY += height;
            } else {
                for (int r = 0; r < rows; r++) {
                    batch.draw(texture, x, cursorY, leftoverLeft, tileH, leftU, v3, u3, v0);
                    cursorY += tileH;
                }
            }

            if (leftoverTop > 0.0f) {
                batch.draw(texture, x, cursorY, leftoverLeft, leftoverTop, leftU, v3, u3, v3 - leftoverTop / texH);
            }
        } else {
            cursorY = y;
        }

        // Bottom row
        if (leftoverBottom > 0.0f) {
            // Starts after the left strip, and cursorY is reset to y because the middle cells
            // start from the bottom again.
            float posX = x + leftoverLeft;
            float bottomV = leftoverBottom / texH + v0;
            if (cols == 0 && (flags & 8) == 0 && (flags & 16) == 0) {
                // The horizontal counterpart of the cropping above: the u range shrinks
                // symmetrically to the visible fraction of one tile.
                float uOff = (1.0f - colsExact) * ((u3 - u0) * 0.5f);
                batch.draw(texture, posX, y, width, leftoverBottom, u0 + uOff, bottomV, u3 - uOff, v0);
            } else {
                for (int c = 0; c < cols; c++) {
                    batch.draw(texture, posX, y, tileW, leftoverBottom, u0, bottomV, u3, v0);
                    posX += tileW;
                }
            }
            cursorY = y;
        }

        // Middle cells
        float drawStartX = x + leftoverLeft;
        int colCount;
        float cellU;
        float cellU2;
        float cellW;
        // In the centered case with no whole column, a single cell spans the full width with
        // cropped u.
        if (cols == 0 && (flags & 8) == 0 && (flags & 16) == 0) {
            colCount = 1;
            float uOff = (1.0f - colsExact) * ((u3 - u0) * 0.5f);
            cellU = u0 + uOff;
            cellU2 = u3 - uOff;
            cellW = width;
        } else {
            cellU2 = u3;
            cellU = u0;
            cellW = tileW;
            colCount = cols;
        }

        int rowCount;
        float cellV;
        float cellV2;
        float cellH;
        // Likewise, a single cell spans the full height with cropped v when no whole row fits and
        // the content is centered.
        if (rows == 0 && (flags & 2) == 0 && (flags & 4) == 0) {
            rowCount = 1;
            float vOff = (1.0f - rowsExact) * ((v3 - v0) * 0.5f);
            cellV = v3 - vOff;
            cellV2 = v0 + vOff;
            cellH = height;
        } else {
            cellV = v3;
            cellH = tileH;
            rowCount = rows;
            cellV2 = v0;
        }

        float posX = drawStartX;
        // Each column restarts at the top of the bottom strip, and posX ends just right of the
        // last cell, where the right column begins if there is no top row.
        for (int c = 0; c < colCount; c++) {
            cursorY = y + leftoverBottom;
            for (int r = 0; r < rowCount; r++) {
                batch.draw(texture, posX, cursorY, cellW, cellH, cellU, cellV, cellU2, cellV2);
                cursorY += cellH;
            }
            posX += cellW;
        }

        // Top row
        if (leftoverTop > 0.0f) {
            // The top strip samples the bottom of the tile, continuing the pattern upward from the
            // last row; cursorY still holds the top of the last drawn column.
            float topV2 = v3 - leftoverTop / texH;
            if (cols == 0 && (flags & 8) == 0 && (flags & 16) == 0) {
                float uOff = (1.0f - colsExact) * ((u3 - u0) * 0.5f);
                batch.draw(texture, drawStartX, cursorY, width, leftoverTop, u0 + uOff, v3, u3 - uOff, topV2);
                // posX is left at the right edge of the top row so the right column lines up with
                // it.
                posX = drawStartX + width;
            } else {
                posX = drawStartX;
                for (int c = 0; c < cols; c++) {
                    batch.draw(texture, posX, cursorY, tileW, leftoverTop, u0, v3, u3, topV2);
                    posX += tileW;
                }
            }
        }

        // Right column
        if (leftoverRight > 0.0f) {
            // The right strip samples the left end of the tile, the mirror of the left column.
            float rightU2 = leftoverRight / texW + u0;
            float rightY = y;
            if (leftoverBottom > 0.0f) {
                batch.draw(texture, posX, rightY, leftoverRight, leftoverBottom, u0, leftoverBottom / texH + v0, rightU2, v0);
                rightY += leftoverBottom;
            }
            if (rows == 0 && (flags & 2) == 0 && (flags & 4) == 0) {
                float vOff = (1.0f - rowsExact) * ((v3 - v0) * 0.5f);
                batch.draw(texture, posX, rightY, leftoverRight, height, u0, v3 - vOff, rightU2, v0 + vOff);
                rightY += height;
            } else {
                for (int r = 0; r < rows; r++) {
                    batch.draw(texture, posX, rightY, leftoverRight, tileH, u0, v3, rightU2, v0);
                    rightY += tileH;
                }
            }
            if (leftoverTop > 0.0f) {
                batch.draw(texture, posX, rightY, leftoverRight, leftoverTop, u0, v3, rightU2, v3 - leftoverTop / texH);
            }
        }

        // Restore original color and return
        Color tmp = batch.color;
        // The batch color was changed in place above, so both it and the packed float are rebuilt
        // from the saved value.
        Color.abgr8888ToColor(tmp, packedColor);
        batch.packedColor = packedColor;
    }

    @Override
    public final void drawRegionTransformed(Batch2 batch, float x, float y, float originX, float originY, float dir, float width, float height, float scaleW, float scaleH) {
        // Rotated or scaled drawing is not supported by this drawable.
        throw new UnsupportedOperationException();
    }
}
