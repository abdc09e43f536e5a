/*
 * Walks a trie serialized in a CharSequence depth-first and yields each stored string with its
 * value in one reused TextState. next resumes either from pos or, when pos is negative, from the
 * last pending branch on the stack, restoring the buffer length saved there. branchTo pushes the
 * edges it does not take yet and descends into one. The buffer and TextState are shared across
 * calls, so a returned entry changes on the next call.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class TrieStringIterator implements Iterator {
    public final CharSequence chars;
    public int pos;
    /**
     * Negative means no pending run. The constructor consumes a non-negative run at once, leaving
     * -1.
     */
    public int remaining;
    public final int limit;
    /**
     * Set after reporting the value of a node that also has children, so the next call skips that
     * value and goes on into the children.
     */
    public boolean inRun;
    public final StringBuilder buffer;
    public final TextState result;
    // pending branches: next position in the high 32 bits, remaining branch length and buffer length in the low 32 bits
    public final ArrayList stack;

    /**
     * A non-negative remaining means the first remaining+1 chars at pos are a run already in
     * progress. For example, remaining 2 copies three chars and advances pos by three.
     */
    public TrieStringIterator(CharSequence chars, int pos, int remaining) {
        this.buffer = new StringBuilder();
        this.result = new TextState();
        this.stack = new ArrayList();
        this.chars = chars;
        this.pos = pos;
        this.remaining = remaining;
        this.limit = 0;
        if (remaining >= 0) {
            int length = remaining + 1;
            this.buffer.append(chars, pos, pos + length);
            this.pos += length;
            this.remaining -= length;
        }

    }

    @Override
    public final boolean hasNext() {
        // pos is set to -1 when a path is exhausted, so items remain only while pos is valid or a
        // branch is pending.
        return this.pos >= 0 || !this.stack.isEmpty();
    }

    @Override
    public final TextState next() {
        int pos = this.pos;
        if (pos < 0) {
            if (this.stack.isEmpty()) {
                throw new NoSuchElementException();
            }

            ArrayList stack = this.stack;
            long entry = (Long)stack.remove(stack.size() - 1);
            int packed = (int)entry;
            int nextPos = (int)(entry >> 32);
            // Restoring the saved length drops the chars of the previously reported string back to
            // the branch point.
            this.buffer.setLength(packed & 0xffff);
            int branchLength = packed >>> 16;
            // With one unit left, the last edge has no stored value: its char is appended and its
            // target starts right after it.
            if (branchLength > 1) {
                pos = this.branchTo(nextPos, branchLength);
                if (pos < 0) {
                    return this.result;
                }
            } else {
                StringBuilder builder = this.buffer;
                CharSequence cs = this.chars;
                pos = nextPos + 1;
                builder.append(cs.charAt(nextPos));
            }
        }

        if (this.remaining >= 0) {
            this.pos = -1;
            TextState entry = this.result;
            entry.text = this.buffer;
            entry.cursor = -1;
            return entry;
        } else {
            while(true) {
                CharSequence cs = this.chars;
                int next = pos + 1;
                int node = cs.charAt(pos);
                // Codes of 64 and up carry a node value. Lower codes are branches (under 48) or
                // linear-match runs.
                if (node >= 64) {
                    if (!this.inRun) {
                        boolean isFinal;
                        // Bit 15 marks a final value: the string ends here and nothing lies below
                        // it.
                        if ((node & 0x8000) != 0) {
                            isFinal = true;
                        } else {
                            isFinal = false;
                        }

                        if (isFinal) {
                            this.result.cursor = TrieReader.readValue(next, node & 0x7fff, this.chars);
                        } else {
                            this.result.cursor = TrieReader.readNodeValue(next, node, this.chars);
                        }

                        // A non-final node's value is reported first. pos stays on the node, and
                        // inRun makes the next call skip the value.
                        if (!isFinal && (this.limit <= 0 || this.buffer.length() != this.limit)) {
                            this.pos = pos;
                            this.inRun = true;
                        } else {
                            this.pos = -1;
                        }

                        TextState entry = this.result;
                        entry.text = this.buffer;
                        return entry;
                    }

                    // Second visit: skip the value and keep the low six bits, which hold the
                    // branch or run code.
                    next = TrieReader.skipNodeValue(next, node);
                    node &= 0x3f;
                    this.inRun = false;
                }

                if (this.limit > 0 && this.buffer.length() == this.limit) {
                    this.pos = -1;
                    TextState entry = this.result;
                    entry.text = this.buffer;
                    entry.cursor = -1;
                    return entry;
                }

                if (node < 48) {
                    // Code 0 means the width is stored in the next unit. Otherwise the width is
                    // code+1, so code 3 gives four edges.
                    if (node == 0) {
                        cs = this.chars;
                        node = cs.charAt(next++);
                    }

                    pos = this.branchTo(next, node + 1);
                    if (pos < 0) {
                        return this.result;
                    }
                    continue;
                }

                // Run codes 48 to 63 append code-47 chars, so 48 appends one char and 63 appends
                // sixteen.
                int length = node - 47;
                int limit;
                if (this.limit > 0 && this.buffer.length() + length > (limit = this.limit)) {
                    StringBuilder builder = this.buffer;
                    builder.append(this.chars, next, next + limit - builder.length());
                    this.pos = -1;
                    TextState entry = this.result;
                    entry.text = this.buffer;
                    entry.cursor = -1;
                    return entry;
                }

                StringBuilder builder = this.buffer;
                CharSequence text = this.chars;
                int end = next + length;
                builder.append(text, next, end);
                pos = end;
            }
        }
    }

    public final int branchTo(int pos, int length) {
        // Wide branches are split in halves. Each round pushes oldLength-length edges and
        // continues with length. For example, 11 pushes 6 and continues with 5, until at most five
        // remain.
        while (length > 5) {
            int next = pos + 1;
            ArrayList stack = this.stack;
            CharSequence cs = this.chars;
            int afterDelta = pos + 2;
            char unit = cs.charAt(next);
            // Delta units from 0xfc00 up span more units, and 0xffff the most, so afterDelta skips
            // the whole delta.
            if (unit >= '\ufc00') {
                if (unit == '\uffff') {
                    afterDelta = pos + 4;
                } else {
                    afterDelta = pos + 3;
                }
            }

            int oldLength = length;
            length = oldLength >> 1;
            stack.add(Long.valueOf((long) afterDelta << 32 | oldLength - length << 16 | this.buffer.length()));
            pos = TrieReader.skipDelta(next, this.chars);
        }

        CharSequence cs = this.chars;
        int next = pos + 1;
        // At most five edges remain here. This one is taken now, and the rest, starting at
        // afterNode, are pushed as length-1.
        char branchUnit = cs.charAt(pos);
        cs = this.chars;
        int afterNode = pos + 2;
        char node = cs.charAt(next);
        boolean isFinal;
        if ((node & 0x8000) != 0) {
            isFinal = true;
        } else {
            isFinal = false;
        }

        cs = this.chars;
        int valueLead = node & 0x7fff;
        int value = TrieReader.readValue(afterNode, valueLead, cs);
        // Value leads of 16384 and up take one extra unit, or two when the lead is 32767, which
        // afterNode must skip.
        if (valueLead >= 16384) {
            if (valueLead < 32767) {
                afterNode = pos + 3;
            } else {
                afterNode = pos + 4;
            }
        }

        this.stack.add(Long.valueOf((long) afterNode << 32 | length - 1 << 16 | this.buffer.length()));
        this.buffer.append(branchUnit);
        // A final value ends the path, so the entry is filled and -1 tells next to return it.
        // Otherwise the value is a delta from afterNode to the edge's target.
        if (isFinal) {
            this.pos = -1;
            TextState entry = this.result;
            entry.text = this.buffer;
            entry.cursor = value;
            return -1;
        } else {
            return afterNode + value;
        }
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
