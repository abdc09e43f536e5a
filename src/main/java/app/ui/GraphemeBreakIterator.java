/*
 * Matches dictionary entries at the start of a text by walking the byte trie in clusterTable, one
 * code point per step. Each code point becomes a one-byte key relative to a base held in the
 * mask's low 21 bits. Each prefix that reaches a trie value is recorded, up to limit of them, with
 * its length in code points and, when values is given, its value.
 */
package app.ui;

import java.text.CharacterIterator;

public final class GraphemeBreakIterator extends WordMatcher {
    public final byte[] clusterTable;
    public final int codePointMask;

    public GraphemeBreakIterator(byte[] clusterTable, int codePointMask) {
        this.clusterTable = clusterTable;
        // Bits 24 to 30 of the mask must hold exactly 1; the low 21 bits serve as the base code
        // point.
        Checks2.assertTrue((codePointMask & 2130706432) == 16777216);
        this.codePointMask = codePointMask;
    }

    @Override
    public final int nextBoundary(CharacterIterator text, int maxLength, int[] lengths, int[] countOut, int limit, int[] values) {
        CodePointSource source = new CharIteratorSource(text);
        ByteTrieWalker trie = new ByteTrieWalker(this.clusterTable, 0);
        int codePoint;
        // Empty text returns 0 without writing countOut.
        if ((codePoint = source.next()) == -1) {
            return 0;
        }

        // Joiners map to fixed keys; other code points are offset from the base, out-of-range ones become -1.
        int key;
        if (codePoint == 8205) {
            key = 255;
        } else if (codePoint == 8204) {
            key = 254;
        } else if ((key = codePoint - (this.codePointMask & 0x1fffff)) < 0 || 253 < key) {
            key = -1;
        }

        trie.state = -1;
        // Only this first step shifts a negative key into the 0 to 255 range; later steps pass -1
        // to advance unchanged.
        if (key < 0) {
            key += 256;
        }

        int result = trie.first(0, key);
        int length = 1;
        int count = 0;

        while (true) {
            if (TrieStates.hasValue(result)) {
                // Past limit, matches are no longer recorded but the walk goes on.
                if (count < limit) {
                    if (values != null) {
                        values[count] = trie.currentValue();
                    }

                    lengths[count] = length;
                    count++;
                }

                if (result == 3) {
                    break;
                }
            } else if (result == 1) {
                break;
            }

            int nextCodePoint;
            // The walk ends after maxLength code points or at the end of the text.
            if (length >= maxLength || (nextCodePoint = source.next()) == -1) {
                break;
            }

            length++;
            int nextKey;
            if (nextCodePoint == 8205) {
                nextKey = 255;
            } else if (nextCodePoint == 8204) {
                nextKey = 254;
            } else if ((nextKey = nextCodePoint - (this.codePointMask & 0x1fffff)) < 0 || 253 < nextKey) {
                nextKey = -1;
            }

            result = trie.advance(nextKey);
        }

        // countOut gets the number of recorded matches; the return value counts every code point
        // read, which can exceed the longest recorded length.
        countOut[0] = count;
        return length;
    }
}
