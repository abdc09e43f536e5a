package app.ui;

/**
 * The TextSegmenter the trie nodes write into: units fill chars from its end backwards, and each write
 * returns the number of units written so far, which the nodes keep as their offset (TrieSegmentNode
 * reads chars and writePos). The code doesn't give the class: plainest form from its callers; a value
 * takes two units, after a unit that says whether it is final or, for scanRun, the node type.
 */
public final class CharTrieWriter extends TextSegmenter {
    public char[] chars = new char[1024];
    public int writePos;

    /** Grows chars to hold length units, keeping the written ones at the end. */
    public final void ensureCapacity(int length) {
        if (length > chars.length) {
            char[] grown = new char[Math.max(length, chars.length * 2)];
            System.arraycopy(chars, chars.length - writePos, grown, grown.length - writePos, writePos);
            chars = grown;
        }
    }

    @Override
    public final int getBreakAt(int unit) {
        ensureCapacity(writePos + 1);
        chars[chars.length - ++writePos] = (char) unit;
        return writePos;
    }

    @Override
    public final int findBreak(int value, boolean isFinal) {
        writeValue(value);
        return getBreakAt(isFinal ? 1 : 0);
    }

    @Override
    public final int scanRun(int value, int type, boolean hasValue) {
        if (hasValue) {
            writeValue(value);
        }
        getBreakAt(hasValue ? 1 : 0);
        return getBreakAt(type);
    }

    private void writeValue(int value) {
        getBreakAt(value);
        getBreakAt(value >>> 16);
    }
}
