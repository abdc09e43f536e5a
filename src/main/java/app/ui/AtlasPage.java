package app.ui;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.IntArray;

/**
 * One texture of a TextureAtlasAllocator, cut into equal cells of a tile plus padding on each
 * side. Slots are numbered row by row; the free ones are popped from the end of freeSlots, so slot
 * 0 goes first.
 */
public final class AtlasPage implements Marker {
    public final Texture texture;
    public final int tileWidth;
    public final int tileHeight;
    public final int padding;
    public final int columns;
    public final int capacity;
    public final IntArray freeSlots;

    public AtlasPage(int width, int height, int tileWidth, int tileHeight, int padding) {
        this.tileWidth = tileWidth;
        this.tileHeight = tileHeight;
        this.padding = padding;
        this.columns = width / (tileWidth + 2 * padding);
        this.capacity = columns * (height / (tileHeight + 2 * padding));
        this.freeSlots = new IntArray(capacity);
        for (int slot = capacity - 1; slot >= 0; slot--) {
            freeSlots.add(slot);
        }
        this.texture = new Texture(width, height, Pixmap.Format.RGBA8888);
        this.texture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
    }

    /** Uploads the image into the cell of the slot, at its top-left corner. */
    public final void draw(Pixmap image, int slot) {
        int x = slot % columns * (tileWidth + 2 * padding) + padding;
        int y = slot / columns * (tileHeight + 2 * padding) + padding;
        texture.draw(image, x, y);
    }
}
