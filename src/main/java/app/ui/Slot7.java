package app.ui;

import java.util.BitSet;

/**
 * The frames of one addon table layer at one dimension. The sprites load on first use: setActive
 * asks the owning renderer to load them, and ready is set once every frame is in place. Clearing
 * (TileClearer) drops the regions and both flags, so the next use loads them again.
 */
public final class Slot7 {
    public final TileSlotTable table;
    public final Dimension dimension;
    public final SlotLayer[] layers;
    /** A layer that addons.pak gave no frames. */
    public final boolean empty;
    public AvatarRenderer owner;
    public boolean ready;
    /** Set once a load has been asked for. */
    public boolean requested;
    /** Per frame, the pixels a hat covers (hat frames facing 0 only). */
    public BitSet[] masks;
    /** Per facing, whether the hat hides the hair entirely. */
    public boolean[] blocked;

    public Slot7(TileSlotTable table, Dimension dimension, byte frameCount) {
        this.table = table;
        this.dimension = dimension;
        this.layers = new SlotLayer[frameCount];
        this.empty = frameCount == 0;
        for (int i = 0; i < frameCount; i++) {
            layers[i] = new SlotLayer();
        }
    }

    public final int entryCount(int frame) {
        return layers[frame].entries.length;
    }

    public final void setActive(boolean active) {
        if (active && !requested && owner != null) {
            requested = true;
            owner.queueSpriteLoad(table, dimension, false);
        }
    }

    public final void setMask(int frame, BitSet mask) {
        if (masks == null) {
            masks = new BitSet[layers.length];
        }
        masks[frame] = mask;
    }

    /** The region of a frame for a facing, or null when it is not loaded or out of range. */
    public final TextureRegion getFrame(int frame, int direction) {
        if (frame < 0 || frame >= layers.length) {
            return null;
        }
        TextureRegion[] regions = layers[frame].frames;
        return direction >= 0 && direction < regions.length ? regions[direction] : null;
    }
}
