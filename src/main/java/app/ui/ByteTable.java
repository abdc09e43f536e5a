/*
 * Maps a character key to an 8-bit value: the CharTrie superclass turns a code point into an
 * index, and byteAt reads that entry from the byte array, masked to the range 0 to 255.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class ByteTable extends CharTrie {
    public final byte[] data;

    public ByteTable(char[] keys, byte[] data, int layers, int flags, int offset) {
        super(keys, new ByteArrayView(data), layers, flags, offset);

        this.data = data;
    }

    @Override
    public final int byteAt(int value) {
        return this.data[this.valueOfCodePoint(value)] & 0xFF;
    }

    public static ByteTable fromBuffer(ByteBuffer bb) {
        return (ByteTable) TrieLoader.load(1, 3, bb);
    }

    /** Value width code 3 (8-bit values), as TrieBase.fromBuffer reads it. */
    @Override
    public final int getValueWidth() {
        return 3;
    }
}
