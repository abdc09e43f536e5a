package app.ui;

/**
 * A material of loaded model data (RenderBuffers.texCoords) as TextureLoader5 reads it: the texture
 * slots it names (SlotInfo, by file name), or null for none. The code doesn't give this class.
 */
public final class SlotGroup {
    public Bag slots;
}
