package app.ui;

import java.nio.ByteBuffer;

/**
 * A height plate's height in a map's height data (TileGridData, MapCell), read as ShortFloat
 * reads a fixed-point value.
 */
public final class SpriteInfo {
    public final float height;

    public SpriteInfo(ByteBuffer buffer) {
        this.height = new ShortFloat(buffer).value;
    }
}
