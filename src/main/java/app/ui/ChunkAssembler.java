/*
 * Joins a payload sent in pieces: read() takes an id, a last-piece flag and a length-prefixed
 * chunk, and apply() appends the chunk to that id's buffer in the shared static map. On the last
 * piece, apply() removes the buffer and starts a RecordReader on its joined bytes.
 */
package app.ui;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;

/**
 * 按鍵拼接分段數據，收到最後一段後交給讀取器處理
 */
public final class ChunkAssembler extends BaseRecord {
    public static final HashMap pending = new HashMap();
    public byte[] chunk;
    public CacheKey2 key;
    public boolean last;

    @Override
    public void read() {
        this.key = readObjectId();
        this.last = (reader.get() & 255) == 1;
        // Masking reads the length as unsigned, so one chunk holds 0 to 65535 bytes.
        this.chunk = new byte[reader.getShort() & '\uffff'];
        reader.get(this.chunk);
    }

    @Override
    public void apply() {
        Object stream = (ByteArrayOutputStream) ChunkAssembler.pending.get(this.key);
        if (stream == null) {
            stream = new ByteArrayOutputStream();
            ChunkAssembler.pending.put(this.key, stream);
        }

        try {
            ((ByteArrayOutputStream) stream).write(this.chunk);
        } catch (IOException e) {
        }

        if (this.last) {
            ChunkAssembler.pending.remove(this.key);
            (new RecordReader(((ByteArrayOutputStream) stream).toByteArray())).start();
        }

    }
}
