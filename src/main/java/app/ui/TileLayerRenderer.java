/*
 * Draws the visible part of one tiled layer as textured quads. renderSprite packs a tint colour,
 * derives the layer's offset, clips columns and rows to the renderer's bounds, then walks rows
 * from the top one down and columns left to right. Each cell with a target fills the shared
 * 20-float vertex array, gets its flips and then its quarter-turn rotation applied to the texture
 * coordinates, and is drawn.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;

public final class TileLayerRenderer extends BatchRenderer {
   public TileLayerRenderer(ResourceHolder2 stageTiles) {
      super(stageTiles);
   }

   public TileLayerRenderer(ResourceHolder2 stageTiles, SpriteBatchApi batch) {
      super(stageTiles, batch);
   }

   public TileLayerRenderer(ResourceHolder2 stageTiles, float scale) {
      super(stageTiles, scale);
   }

   public TileLayerRenderer(ResourceHolder2 stageTiles, float scale, SpriteBatchApi batch) {
      super(stageTiles, scale, batch);
   }

   @Override
   public final void renderSprite(CustomDrawable isometricTiledMapLayer) {
      // Each channel is the batch colour times the layer tint, and alpha is further multiplied by
      // getWorldScale(): batch alpha 1, tint alpha 0.5 and world scale 0.5 pack an alpha of 0.25.
      Color batchColor = this.batch.getColor();
      float red = batchColor.r * isometricTiledMapLayer.getTintColor().r;
      float green = batchColor.g * isometricTiledMapLayer.getTintColor().g;
      float blue = batchColor.b * isometricTiledMapLayer.getTintColor().b;
      float alpha = batchColor.a * isometricTiledMapLayer.getTintColor().a;
      float packedColor = com.badlogic.gdx.graphics.Color.toFloatBits(red, green, blue, alpha * isometricTiledMapLayer.getWorldScale());
      int layerWidth = isometricTiledMapLayer.width;
      int layerHeight = isometricTiledMapLayer.height;
      float tileWidth = isometricTiledMapLayer.tileWidth * this.scale;
      float tileHeight = isometricTiledMapLayer.tileHeight * this.scale;
      // With alpha equal to 1 the bounds term drops out and the x offset is just getWorldY() times
      // scale; offsetY below follows the same form with worldX and worldAlpha.
      float offsetX = isometricTiledMapLayer.getWorldY() * this.scale - (isometricTiledMapLayer.alpha - 1.0F) * this.bounds.x;
      // refresh the cached offsets before the y offset is read directly
      if (isometricTiledMapLayer.dirty) {
         isometricTiledMapLayer.updateTransform();
      }

      float offsetY = -isometricTiledMapLayer.worldX * this.scale - (isometricTiledMapLayer.worldAlpha - 1.0F) * this.bounds.y;
      // Example: bounds.x 100, offsetX 0 and tileWidth 32 give 100 / 32, truncated to column 3;
      // the result is clamped at 0.
      int firstColumn = Math.max(0, (int)((this.bounds.x - offsetX) / tileWidth));
      // Exclusive end; the added tileWidth keeps a partly visible right-hand tile. Width 200 in
      // that example gives 332 / 32, truncated to 10, capped at layerWidth.
      int lastColumn = Math.min(layerWidth, (int)((this.bounds.x + this.bounds.width + tileWidth - offsetX) / tileWidth));
      int firstRow = Math.max(0, (int)((this.bounds.y - offsetY) / tileHeight));
      // Inclusive top row, since the loop runs while row >= firstRow; it can equal layerHeight,
      // which the range test below turns into an empty cell.
      int row = Math.min(layerHeight, (int)((this.bounds.y + this.bounds.height + tileHeight - offsetY) / tileHeight));
      float y = offsetY + row * tileHeight;
      float startX = offsetX + firstColumn * tileWidth;
      float[] vertices = this.vertices;

      while (row >= firstRow) {
         float x = startX;

         for (int column = firstColumn; column < lastColumn; x += tileWidth) {
            // Cells are indexed [column][row]; out-of-range positions count as empty.
            ToggleState2 cell = column < 0 || column >= isometricTiledMapLayer.width || row < 0 || row >= isometricTiledMapLayer.height
               ? null
               : isometricTiledMapLayer.cells[column][row];
            if (cell != null && cell.target != null) {
               boolean flipX = cell.enabled;
               boolean flipY = cell.active;
               int rotation = cell.timer;
               TextureRegion region = cell.target.getTexture();
               // The target's getScale() and getAlpha() act as x and y offsets within the tile,
               // and the quad takes the region's own size.
               float x1 = x + cell.target.getScale() * this.scale;
               float y1 = y + cell.target.getAlpha() * this.scale;
               float x2 = x1 + region.regionWidth * this.scale;
               float y2 = y1 + region.regionHeight * this.scale;
               // v1 takes region.v2 and v2 takes region.v, so the y1 edge samples the region's v2
               // edge.
               float u1 = region.u;
               float v1 = region.v2;
               float u2 = region.u2;
               float v2 = region.v;
               // Corners go (x1, y1), (x1, y2), (x2, y2), (x2, y1) at a stride of five floats; the
               // edits below touch only the u slots 3, 8, 13, 18 and v slots 4, 9, 14, 19.
               vertices[0] = x1;
               vertices[1] = y1;
               vertices[2] = packedColor;
               vertices[3] = u1;
               vertices[4] = v1;
               vertices[5] = x1;
               vertices[6] = y2;
               vertices[7] = packedColor;
               vertices[8] = u1;
               vertices[9] = v2;
               vertices[10] = x2;
               vertices[11] = y2;
               vertices[12] = packedColor;
               vertices[13] = u2;
               vertices[14] = v2;
               vertices[15] = x2;
               vertices[16] = y1;
               vertices[17] = packedColor;
               vertices[18] = u2;
               vertices[19] = v1;
               // Flips run before rotation, so a flip and a turn combine in that order.
               if (flipX) {
                  vertices[3] = u2;
                  vertices[13] = u1;
                  vertices[8] = u2;
                  vertices[18] = u1;
               }

               if (flipY) {
                  vertices[4] = v2;
                  vertices[14] = v1;
                  vertices[9] = v1;
                  vertices[19] = v2;
               }

               // rotate the texture coordinates in quarter turns
               switch (rotation) {
                  // Each corner takes the next corner's texture coordinates; the last takes the
                  // first's.
                  case 1:
                     float swapV = vertices[4];
                     vertices[4] = vertices[9];
                     vertices[9] = vertices[14];
                     vertices[14] = vertices[19];
                     vertices[19] = swapV;
                     float swapU = vertices[3];
                     vertices[3] = vertices[8];
                     vertices[8] = vertices[13];
                     vertices[13] = vertices[18];
                     vertices[18] = swapU;
                     break;
                  // Corners 0 and 2, and 1 and 3, swap coordinates.
                  case 2:
                     float swapU1 = vertices[3];
                     vertices[3] = vertices[13];
                     vertices[13] = swapU1;
                     float swapU2 = vertices[8];
                     vertices[8] = vertices[18];
                     vertices[18] = swapU2;
                     swapV = vertices[4];
                     vertices[4] = vertices[14];
                     vertices[14] = swapV;
                     swapU = vertices[9];
                     vertices[9] = vertices[19];
                     vertices[19] = swapU;
                     break;
                  // The reverse of case 1; any other rotation value leaves the coordinates
                  // unchanged.
                  case 3:
                     float rotatedV = vertices[4];
                     vertices[4] = vertices[19];
                     vertices[19] = vertices[14];
                     vertices[14] = vertices[9];
                     vertices[9] = rotatedV;
                     float rotatedU = vertices[3];
                     vertices[3] = vertices[18];
                     vertices[18] = vertices[13];
                     vertices[13] = vertices[8];
                     vertices[8] = rotatedU;
               }

               // 20 floats make one quad; the array is reused by the next cell.
               this.batch.drawVertices(region.texture, vertices, 20);
            }

            column++;
         }

         y -= tileHeight;
         row--;
      }
   }
}
