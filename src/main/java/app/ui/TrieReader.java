package app.ui;

/**
 * Reads the values and jumps of a trie serialized as chars (TrieStringIterator's walk). The code
 * doesn't give this class; written from the caller's comments: a value lead below 0x4000 is the
 * value, up to 0x7ffe takes one more unit and 0x7fff two; node values sit in bits 6 and up of the
 * node unit the same way.
 */
public final class TrieReader {
    private TrieReader() {
    }

    /** The value whose lead unit (without the final flag) is lead; its other units start at pos. */
    public static int readValue(int pos, int lead, CharSequence chars) {
        if (lead < 0x4000) {
            return lead;
        } else if (lead < 0x7fff) {
            return (lead - 0x4000) << 16 | chars.charAt(pos);
        }
        return chars.charAt(pos) << 16 | chars.charAt(pos + 1);
    }

    /** The value held in a node unit's bits 6 and up; its other units start at pos. */
    public static int readNodeValue(int pos, int node, CharSequence chars) {
        if (node < 0x4040) {
            return (node >> 6) - 1;
        } else if (node < 0x7fc0) {
            return ((node & 0x7fc0) - 0x4040) << 10 | chars.charAt(pos);
        }
        return chars.charAt(pos) << 16 | chars.charAt(pos + 1);
    }

    /** The position after a node value's extra units. */
    public static int skipNodeValue(int pos, int node) {
        if (node >= 0x4040) {
            pos += node < 0x7fc0 ? 1 : 2;
        }
        return pos;
    }

    /**
     * The position a jump delta at pos points to: past the delta, plus the delta. A lead of 0xfc00
     * and up takes one more unit, 0xffff two.
     */
    public static int skipDelta(int pos, CharSequence chars) {
        int delta = chars.charAt(pos++);
        if (delta >= 0xfc00) {
            if (delta == 0xffff) {
                delta = chars.charAt(pos) << 16 | chars.charAt(pos + 1);
                pos += 2;
            } else {
                delta = (delta - 0xfc00) << 16 | chars.charAt(pos++);
            }
        }
        return pos + delta;
    }
}
