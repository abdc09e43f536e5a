/*
 * Compares two GlyphState tables' entries for one code point and reports the strings whose results
 * differ to a UnicodeSetBuilder. mergeRows first unfolds row types 8 and 9, which point to sorted
 * string lists. A string on only one side is emitted. A string on both sides recurses on its two
 * rows, with its context held in buffer (reversed, for type 8) or in prefix (for type 9). The
 * remaining rows are compared by type and payload, and emitBuffered reports the code point when
 * they differ.
 */
package app.ui;

public final class PatternMatcher2 {
    /**
     * Each `!assertionsOff && …` check below throws AssertionError only when assertions are
     * enabled for this class.
     */
    static final boolean assertionsOff = !PatternMatcher2.class.desiredAssertionStatus();
    /** CollationTable's name for assertionsOff. */
    static final boolean assertionsDisabled = assertionsOff;
    /**
     * Shared scratch text that holds the reversed type-8 context during recursion. emitAll
     * overwrites it and then empties it; emitBuffered copies it without changing it.
     */
    public final StringBuilder buffer = new StringBuilder();
    public final UnicodeSetBuilder output;
    public GlyphState leftTable;
    public GlyphState rightTable;
    /**
     * Non-null only while mergePrefixed recurses for a string found on both sides. emitBuffered
     * appends it after the code point.
     */
    public String prefix;

    public PatternMatcher2(UnicodeSetBuilder output) {
        this.output = output;
    }

    /**
     * leftTable and rightTable must be set before this is called. The index sits in bits 13 and up
     * and the type in the low 4 bits; types 5 and 6 also keep a count in bits 8–12. Example: index
     * 5 with count 3 gives (5<<13)|(3<<8) = 41728. Then 41728>>>13 = 5, and (41728>>8)&31 = 163&31
     * = 3.
     */
    public final void mergeRows(int codePoint, int leftRow, int rightRow) {
        int leftSuffixTable;
        int rightSuffixTable;

        if (CellCodec.isEscapeOf(leftRow, 8)) {
            int leftIndex = (leftRow >>> 13);
            // The value at the list's head index replaces the row once the list has been handled.
            leftSuffixTable = leftTable.valueAt(leftTable.indexFor(leftIndex));

            if (!CellCodec.isEscapeOf(rightRow, 8)) {
                // The right row has no list, so every left string counts as a difference.
                for (TrieStringIterator it = new TrieStringIterator(leftTable.data, leftIndex + 2, -1); it.hasNext(); ) {
                    TextState n = it.next();
                    emitAll(codePoint, n.cursor, leftTable, n.text);
                }
            } else {
                int rightIndex = (rightRow >>> 13);
                rightSuffixTable = rightTable.valueAt(rightTable.indexFor(rightIndex));

                // Merge sorted suffix trie traversal
                TrieStringIterator leftWalker = new TrieStringIterator(leftTable.data, leftIndex + 2, -1);
                TrieStringIterator rightWalker = new TrieStringIterator(rightTable.data, rightIndex + 2, -1);

                String leftStr = null;
                String rightStr = null;
                // A one-character U+FFFF string marks an exhausted walker and sorts after normal
                // text. For example, the sentinel against "ab" gives cmp > 0, so "ab" is emitted.
                String leftCursor = "\uFFFF";
                String rightCursor = "\uFFFF";
                TextState left = null;
                TextState right = null;
                // Each pass refills whichever side was consumed. Both lists must arrive in
                // ascending compareTo order for equal texts to meet in the same pass.
                while (true) {
                    if (leftStr == null) {
                        if (leftWalker.hasNext()) {
                            left = leftWalker.next();
                            leftStr = left.text.toString();
                        } else {
                            left = null;
                            leftStr = leftCursor;
                        }
                    }

                    if (rightStr == null) {
                        if (rightWalker.hasNext()) {
                            right = rightWalker.next();
                            rightStr = right.text.toString();
                        } else {
                            right = null;
                            rightStr = rightCursor;
                        }
                    }

                    // With both lists drained, the right row continues as its head value, as
                    // leftRow does after this block.
                    if (ObjectUtil.equal(leftStr, leftCursor) && ObjectUtil.equal(rightStr, rightCursor)) {
                        rightRow = rightSuffixTable;
                        break;
                    }

                    int cmp = leftStr.compareTo(rightStr);
                    if (cmp < 0) {
                        if (!assertionsOff && left == null) {
                            throw new AssertionError();
                        }
                        emitAll(codePoint, left.cursor, leftTable, leftStr);
                        left = null;
                        leftStr = null;
                    } else if (cmp > 0) {
                        if (!assertionsOff && right == null) {
                            throw new AssertionError();
                        }
                        emitAll(codePoint, right.cursor, rightTable, rightStr);
                        right = null;
                        rightStr = null;
                    } else {
                        // The text exists on both sides. Its reversed form becomes the context in
                        // buffer while the two rows it leads to are compared recursively.
                        StringBuilder savedBuffer = buffer;
                        savedBuffer.setLength(0);
                        savedBuffer.append(leftStr).reverse();

                        if (!assertionsOff && (left == null || right == null)) {
                            throw new AssertionError();
                        }

                        mergeRows(codePoint, left.cursor, right.cursor);

                        // Cleared so the next text in this merge does not carry this one's
                        // context.
                        savedBuffer.setLength(0);
                        left = right = null;
                        leftStr = rightStr = null;
                    }
                }
            }
            leftRow = leftSuffixTable;
        } else if (CellCodec.isEscapeOf(rightRow, 8)) {
            int rightIndex = (rightRow >>> 13);
            rightSuffixTable = rightTable.valueAt(rightTable.indexFor(rightIndex));
            for (TrieStringIterator it = new TrieStringIterator(rightTable.data, rightIndex + 2, -1); it.hasNext(); ) {
                TextState n = it.next();
                emitAll(codePoint, n.cursor, rightTable, n.text);
            }
            rightRow = rightSuffixTable;
        }

        int leftType;
        if (CellCodec.isEscapeOf(leftRow, 9)) {
            int leftExtIndex = (leftRow >>> 13);
            // On the left, bit 256 of a type-9 row substitutes 1 for the head value. That bit lies
            // in the range that types 5 and 6 read as a count.
            int leftExtTable = (leftRow & 256) != 0 ? 1 : leftTable.valueAt(leftTable.indexFor(leftExtIndex));
            if (!CellCodec.isEscapeOf(rightRow, 9)) {
                for (TrieStringIterator it = new TrieStringIterator(leftTable.data, leftExtIndex + 2, -1); it.hasNext(); ) {
                    TextState n = it.next();
                    output.emit(new StringBuilder(buffer).appendCodePoint(codePoint).append(n.text));
                }
            } else {
                int rightExtIndex = (rightRow >>> 13);
                int rightExtTable = (rightRow & 256) != 0 ? 1 : rightTable.valueAt(rightTable.indexFor(rightExtIndex));
                // Both rows have lists: shared texts recurse with the text held in prefix rather
                // than buffer.
                mergePrefixed(codePoint,
                    leftTable.data, leftExtIndex + 2,
                    rightTable.data, rightExtIndex + 2);
                rightRow = rightExtTable;
            }
            leftRow = leftExtTable;
        } else if (CellCodec.isEscapeOf(rightRow, 9)) {
            int rightExtIndex = (rightRow >>> 13);
            int rightExtTable = rightTable.valueAt(rightTable.indexFor(rightExtIndex));
            for (TrieStringIterator it = new TrieStringIterator(rightTable.data, rightExtIndex + 2, -1); it.hasNext(); ) {
                TextState n = it.next();
                output.emit(new StringBuilder(buffer).appendCodePoint(codePoint).append(n.text));
            }
            rightRow = rightExtTable;
        }

        // Types 8 and 9 were replaced by head values above, so they must not appear here.
        if (CellCodec.isEscape(leftRow)) {
            leftType = (leftRow & 15);
            if (!assertionsOff && leftType == 8) throw new AssertionError();
            if (!assertionsOff && leftType == 9) throw new AssertionError();
            if (!assertionsOff && leftType == 14) throw new AssertionError();
        } else {
            leftType = -1;
        }

        // leftMask holds the right row's type, or -1 when the right row is not an escape.
        int leftMask;
        if (CellCodec.isEscape(rightRow)) {
            leftMask = (rightRow & 15);
            if (!assertionsOff && leftMask == 8) throw new AssertionError();
            if (!assertionsOff && leftMask == 9) throw new AssertionError();
        } else {
            leftMask = -1;
        }

        if (leftMask == 14) {
            if (!CellCodec.isEscapeOf(leftRow, 1)
                || ((leftRow & 0xFFFFFF00L) != CellCodec.advance(codePoint, rightTable.longs[rightRow >>> 13]))) {
                emitBuffered(codePoint);
                return;
            }
        }
        // Different types, or an escape compared with a plain row, always count as a difference.
        if (leftType != leftMask) {
            emitBuffered(codePoint);
            return;
        }
        switch (leftType) {
            case 5: {
                // Types 5 and 6 compare the count and then that many bytes or longs starting at
                // row>>>13. Equal data returns without emitting, even when the two indexes differ.
                int ext1 = (leftRow >> 8) & 31;
                int ext2 = (rightRow >> 8) & 31;
                if (ext1 != ext2) {
                    emitBuffered(codePoint);
                    return;
                }
                int base1 = leftRow >>> 13;
                int base2 = rightRow >>> 13;
                for (int o = 0; o < ext1; o++) {
                    if (leftTable.bytes[base1 + o] != rightTable.bytes[base2 + o]) {
                        emitBuffered(codePoint);
                        return;
                    }
                }
                return;
            }
            case 6: {
                int ext1 = (leftRow >> 8) & 31;
                int ext2 = (rightRow >> 8) & 31;
                if (ext1 != ext2) {
                    emitBuffered(codePoint);
                    return;
                }
                int base1 = leftRow >>> 13;
                int base2 = rightRow >>> 13;
                for (int o = 0; o < ext1; o++) {
                    if (leftTable.longs[base1 + o] != rightTable.longs[base2 + o]) {
                        emitBuffered(codePoint);
                        return;
                    }
                }
                return;
            }
            case 12: {
                StringBuilder sb = new StringBuilder();
                // The syllable splits into two or three jamo. It is reported if output.accepts is
                // true for any of them; the rows themselves are not compared.
                int len = HangulDecomposer.decomposeSyllable(codePoint, sb);
                if (output.accepts(sb.charAt(0))
                    || output.accepts(sb.charAt(1))
                    || (len == 3 && output.accepts(sb.charAt(2)))) {
                    emitBuffered(codePoint);
                }
                return;
            }
        }

        // For every other shared type, and for two plain rows, a difference means the int values
        // differ.
        if (leftRow != rightRow) emitBuffered(codePoint);
    }

    /**
     * Merges the type-9 lists at the given cursors. A one-sided text is emitted as buffer, then
     * the code point, then the text. A shared text is held in prefix while mergeRows compares its
     * two rows, then prefix is cleared.
     */
    public final void mergePrefixed(
        int codePoint,
        String leftData, int leftCursor,
        String rightData, int rightCursor) {
        TrieStringIterator leftIt = new TrieStringIterator(leftData, leftCursor, -1);
        TrieStringIterator rightIt = new TrieStringIterator(rightData, rightCursor, -1);

        String leftKey = null;
        String rightKey = null;
        // Two U+FFFF characters mark an exhausted side here, where mergeRows uses one. The loop
        // stops once both sides hold the marker.
        String leftHead = "\uFFFF\uFFFF";
        String rightHead = "\uFFFF\uFFFF";

        TextState leftNode = null;
        TextState rightNode = null;

        while (true) {
            if (leftKey == null) {
                if (leftIt.hasNext()) {
                    leftNode = leftIt.next();
                    leftKey = leftNode.text.toString();
                } else {
                    leftNode = null;
                    leftKey = leftHead;
                }
            }

            if (rightKey == null) {
                if (rightIt.hasNext()) {
                    rightNode = rightIt.next();
                    rightKey = rightNode.text.toString();
                } else {
                    rightNode = null;
                    rightKey = rightHead;
                }
            }

            if (ObjectUtil.equal(leftKey, leftHead)
                && ObjectUtil.equal(rightKey, rightHead)) {
                break;
            }

            int cmp = leftKey.compareTo(rightKey);

            if (cmp < 0) {
                output.emit(new StringBuilder(buffer).appendCodePoint(codePoint).append(leftKey));
                leftNode = null;
                leftKey = null;
            } else if (cmp > 0) {
                output.emit(new StringBuilder(buffer).appendCodePoint(codePoint).append(rightKey));
                rightNode = null;
                rightKey = null;
            } else {
                prefix = leftKey;

                mergeRows(
                    codePoint,
                    leftNode.cursor,
                    rightNode.cursor
                );

                prefix = null;

                leftNode = null;
                rightNode = null;
                leftKey = null;
                rightKey = null;
            }
        }
    }

    /**
     * Sets buffer to the reversed suffix, so "ab" becomes "ba", then emits buffer plus cp. When
     * the row at cursor is type 9, it first emits buffer plus cp plus each text in that row's
     * list.
     */
    public final void emitAll(int cp, int cursor, GlyphState dev, CharSequence suffix) {
        StringBuilder buf = buffer;
        buf.setLength(0);
        buf.append(suffix).reverse();

        int row = dev.valueAt(cursor);
        if (CellCodec.isEscapeOf(row, 9)) {
            int ext = (row >>> 13);
            String data = dev.data;
            ext += 2;
            for (TrieStringIterator it = new TrieStringIterator(data, ext, -1); it.hasNext(); ) {
                TextState n = it.next();
                StringBuilder s = buffer;
                output.emit(new StringBuilder(s).appendCodePoint(cp).append(n.text));
            }
        }

        StringBuilder s = buffer;
        s.appendCodePoint(cp);
        output.emit(new StringBuilder(s));

        // Leaves buffer empty, so any context a caller had placed there is lost after this call.
        buffer.setLength(0);
    }

    /**
     * Emits buffer, then codePoint, then prefix; for example "ba", 'x' and "yz" give "baxyz". With
     * no context at all, it calls output.reset() and emits the bare code point instead.
     */
    public final void emitBuffered(int codePoint) {
        String prefix = this.prefix;
        if (buffer.length() == 0 && prefix == null) {
            output.reset();
            output.emitCodePoint(codePoint);
            return;
        }
        StringBuilder sb = new StringBuilder(this.buffer);
        sb.appendCodePoint(codePoint);
        if (prefix != null) sb.append(prefix);
        output.emit(sb);
    }

}
