/*
 * Supplies the bitmap for one sprite frame by pairing a ROM's data with a pixel buffer. open
 * builds a reader over a little-endian view of the ROM and then hands it a tile frame that wraps
 * the stored pixels.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class ByteBufferSpriteSource implements ByteSource {
    public final GbaRom source;
    public final int frameIndex;
    public final ByteBuffer pixelBuffer;

    public ByteBufferSpriteSource(int frameIndex, GbaRom rom, ByteBuffer pixels) {
        this.source = rom;
        this.frameIndex = frameIndex;
        this.pixelBuffer = pixels;
    }

    @Override
    public Bitmap open() {
        // slice makes a view that starts at the ROM buffer's current position and has its own byte
        // order, so setting little-endian here leaves the shared buffer's order and position
        // untouched.
        ByteBuffer romData = this.source.romBuffer.slice().order(ByteOrder.LITTLE_ENDIAN);
        TensorReader reader = new TensorReader(this.frameIndex, 16, 16, Layout2.SMALL, romData);
        return reader.withFrame(new TileFrame(Layout2.SMALL, 128, this.pixelBuffer));
    }
}
