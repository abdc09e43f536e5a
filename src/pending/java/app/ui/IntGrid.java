package app.ui;

import java.nio.ByteBuffer;

public final class IntGrid extends MapLayers {
    public IntGrid(short tileWidth, ByteSource2 source) {
        this.tileWidth = tileWidth;
        ByteBuffer buffer = source.asBuffer();
        // format 1 carries a second grid after the first
        int format = buffer.getInt();
        this.width = buffer.getShort();
        this.depth = buffer.getShort();
        // Indexed [x][y], but the stream is read row by row with x varying fastest.
        this.values = new int[this.width][this.depth];

        int x;
        int y;
        for(y = 0; y < this.depth; ++y) {
            for(x = 0; x < this.width; ++x) {
                this.values[x][y] = buffer.getInt();
            }
        }

        if (format == 1) {
            this.extraValues = new int[this.width][this.depth];

            for(y = 0; y < this.depth; ++y) {
                for(x = 0; x < this.width; ++x) {
                    this.extraValues[x][y] = buffer.getInt();
                }
            }
        }

    }
}
