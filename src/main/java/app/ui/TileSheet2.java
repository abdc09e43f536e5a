/*
 * Creates a texture laid out as a grid of padded cells and lists every cell index in slots at
 * construction. drawTile turns a slot index into the pixel origin of its cell and draws a bitmap
 * there. On mobile it also flushes GL after each draw.
 */
package app.ui;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.graphics.Texture.TextureFilter;

import com.badlogic.gdx.graphics.Texture.TextureWrap;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;

public final class TileSheet2 {
    public final Texture texture;
    public final int tileWidth;
    public final int tileHeight;
    public final int padding;
    public final int columns;
    public final int tileCount;
    public final IntList slots = new IntList();

    static {
        LogFactory.getLogger(TileSheet2.class);
        new Color(0.0f, 1.0f, 0.0f, 0.12f);
        new Color(1.0f, 0.0f, 0.0f, 0.12f);
        new Color(1.0f, 1.0f, 1.0f, 0.1f);
        new Color(1.0f, 1.0f, 1.0f, 0.45f);
        ServiceRegistry.platformInfo.getClass();
        ApplicationType type = ApplicationType.Android;
    }

    public TileSheet2(int width, int height, int tileWidth, int tileHeight, int padding) {
        this.texture = new Texture(width, height, AvatarRenderer.defaultFormat);
        // Nearest filtering samples single texels without interpolation, and clamping stops edge
        // samples from wrapping to the opposite side of the sheet.
        this.texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
        this.texture.setWrap(TextureWrap.ClampToEdge, TextureWrap.ClampToEdge);
        this.tileWidth = tileWidth;
        this.tileHeight = tileHeight;
        this.padding = padding;
        // Each cell spans the tile plus padding on both sides. For example, width 256, tileWidth
        // 30 and padding 1 give 256 / 32 = 8 columns.
        int p = padding * 2;
        this.columns = width / (tileWidth + p);
        // Integer division drops partial cells at the right and bottom edges, so a 256 by 256
        // sheet of 30 by 30 tiles with padding 1 gives 8 * 8 = 64 slots. A tile size plus padding
        // of zero throws ArithmeticException.
        this.tileCount = (width / (tileWidth + p)) * (height / (tileHeight + p));
        // The slots are filled in ascending order, from 0 to tileCount - 1.
        for (int i = 0; i < tileCount; ++i) {
            slots.add(i);
        }
    }

    // Draws the bitmap into the padded cell of the given slot.
    public final void drawTile(Bitmap bitmap, int slot) {
        // The slot is not range-checked. With 8 columns, tiles of 30 and padding 1, slot 10 gives
        // x = 2*32 + 1 = 65 and y = 1*32 + 1 = 33.
        int x = (slot % columns) * ((padding * 2) + tileWidth) + padding;
        int y = (slot / columns) * ((padding * 2) + tileHeight) + padding;
        texture.draw(bitmap, x, y);
        if (GameGlobals.isMobile()) {
            ServiceRegistry.textureCache.glFlush();
        }
    }
}
