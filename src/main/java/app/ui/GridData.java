/*
 * Loads one grid record from a byte buffer. It reads two dimension bytes and two presence flags,
 * which must match, then a name that is discarded. After that come optional per-cell levels,
 * optional per-cell alpha weights and a palette grid that is always read. Every grid is filled
 * with depth as the outer loop and stored as [col][row], and sampleWeight reads it back as [x][y].
 */
package app.ui;

import java.nio.ByteBuffer;

public final class GridData extends MapLayers
{
    public final boolean hasAlpha;
    public float[][] alphas;
    
    public GridData(final short tileWidth, final ByteSource2 source) {
        this.tileWidth = tileWidth;
        final ByteBuffer buffer = source.getBuffer();
        final ByteBuffer data = buffer;
        this.tileHeight = (short)buffer.get();
        this.tileDepth = (short)buffer.get();
        final boolean hasLevels = buffer.get() == 1;
        final boolean alphaFlag = data.get() == 1;
        this.hasAlpha = alphaFlag;
        // Either both levels and alphas are present or neither is; unequal flags throw
        // RuntimeException, and the fields are left unset.
        if (hasLevels == alphaFlag) {
            // the name is read and not kept
            final byte[] nameBytes = new byte[data.get()];
            data.get(nameBytes);
            new String(nameBytes);
            if (hasLevels) {
                this.levels = new int[this.tileHeight][this.tileDepth];
                for (int row = 0; row < this.tileDepth; ++row) {
                    for (int col = 0; col < this.tileHeight; ++col) {
                        this.levels[col][row] = data.getShort();
                    }
                }
            }
            if (this.hasAlpha) {
                this.alphas = new float[this.tileHeight][this.tileDepth];
                for (int row = 0; row < this.tileDepth; ++row) {
                    for (int col = 0; col < this.tileHeight; ++col) {
                        // Each alpha is a signed byte divided by 8, e.g. 4 becomes 0.5.
                        this.alphas[col][row] = data.get() / 8.0f;
                    }
                }
            }
            this.palette = new int[this.tileHeight][this.tileDepth];
            for (int row = 0; row < this.tileDepth; ++row) {
                for (int col = 0; col < this.tileHeight; ++col) {
                    this.palette[col][row] = data.getShort();
                }
            }
            return;
        }
        throw new RuntimeException();
    }
    
    @Override
    public final boolean isEmpty() {
        // Reports whether alpha weights were loaded.
        return this.hasAlpha;
    }
    
    @Override
    public final float sampleWeight(final int x, final int y) {
        // Without alphas every cell weighs 0.
        return this.hasAlpha ? this.alphas[x][y] : 0.0f;
    }
}
