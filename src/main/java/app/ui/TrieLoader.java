package app.ui;

import java.nio.ByteBuffer;

/** TrieBase.fromBuffer under the name ByteTable calls it by. */
public final class TrieLoader {
    private TrieLoader() {
    }

    public static TrieBase load(int type, int valueWidth, ByteBuffer in) {
        return TrieBase.fromBuffer(type, valueWidth, in);
    }
}
