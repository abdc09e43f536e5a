/*
 * Reads a grid of ints, sized by two shorts, from a byte buffer into levels. When the leading int
 * is 1, it reads a second grid of the same size into palette.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class IntGrid extends MapLayers {
    public IntGrid(short tileWidth, ByteSource2 source) {
        this.tileWidth = tileWidth;
        ByteBuffer buffer = source.getBuffer();
        // format 1 carries a second grid after the first
        int format = buffer.getInt();
        this.tileHeight = buffer.getShort();
        this.tileDepth = buffer.getShort();
        this.levels = new int[this.tileHeight][this.tileDepth];

        int x;
        int y;
        // The outer loop walks the second index, so values fill column by column: for a 2 by 3
        // grid the order is [0][0], [1][0], [0][1], [1][1], and so on.
        for(y = 0; y < this.tileDepth; ++y) {
            for(x = 0; x < this.tileHeight; ++x) {
                this.levels[x][y] = buffer.getInt();
            }
        }

        if (format == 1) {
            this.palette = new int[this.tileHeight][this.tileDepth];

            for(y = 0; y < this.tileDepth; ++y) {
                for(x = 0; x < this.tileHeight; ++x) {
                    this.palette[x][y] = buffer.getInt();
                }
            }
        }

    }
}
