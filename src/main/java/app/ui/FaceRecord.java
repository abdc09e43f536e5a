package app.ui;

import java.nio.ByteBuffer;

/**
 * One 36-byte face record of a track piece (TrackPieceDef.faces). Nothing reads its fields yet,
 * so the record keeps its bytes as read.
 */
public final class FaceRecord {
    public final byte[] data = new byte[36];

    public FaceRecord(ByteBuffer buffer) {
        buffer.get(this.data);
    }
}
