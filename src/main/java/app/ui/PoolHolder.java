package app.ui;

import java.nio.ByteBuffer;

// claimed by data
/**
 * One animation pool of an addons.pak table (DataLoader): its kind (1 the primary pool, 2 the
 * secondary one, 0 none) and the layer each frame shows, which TileSlotTable.selectSlot reads by
 * time. The code does not give the pool's byte layout; this reads the kind byte, a frame count
 * byte, one layer byte per frame and the seconds per frame as a float (notes/data.md).
 */
public final class PoolHolder {
    public final Kind5 kind;
    public final KeyframeAnimation animation;

    public PoolHolder(ByteBuffer buffer) {
        this.kind = Kind5.fromId(buffer.get());
        Byte[] layers = new Byte[buffer.get() & 0xFF];
        for (int i = 0; i < layers.length; i++) {
            layers[i] = buffer.get();
        }
        float frameDuration = buffer.getFloat();
        this.animation = layers.length == 0 ? null : new KeyframeAnimation(frameDuration, (Object[]) layers);
    }
}
