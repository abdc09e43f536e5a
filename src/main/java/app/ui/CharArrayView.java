package app.ui;

/**
 * Exposes a char array as 16-bit trie values (CharSetCodec's data), as ByteArrayView does a byte
 * array. The code doesn't give it; plainest form.
 */
public final class CharArrayView extends IndexedSource3 {
    public final char[] chars;

    public CharArrayView(char[] chars) {
        this.chars = chars;
    }

    public int size() {
        return chars.length;
    }

    public int indexAt(int index) {
        return chars[index];
    }
}
