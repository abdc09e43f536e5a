/*
 * Walks a byte-serialized trie one input byte at a time. next feeds a byte: inside a linear-match
 * run it compares the byte in place, and otherwise it passes the byte to nextSlow, which handles
 * branch, run and value nodes and moves pos. pos and value together form the cursor; getState and
 * setState pack and unpack it, reset returns it to start, and readValue decodes the value at pos
 * after a match. Result codes are 1 for no match (pos becomes -1 and later calls keep returning
 * 1), 2 for a match with no value, and 3 or 4 for a match that lands on a value node. The static
 * helpers decode the variable-length value and jump encodings that these steps share.
 */
package app.ui;

import java.util.Iterator;

public final class ByteTrie implements Cloneable, Iterable
{
    /**
     * Indexed by a value node's low bit: a clear bit gives 4 and a set bit gives 3. nextSlow stops
     * at a value node whose low bit is set, so 3 means no further byte can match.
     */
    public static final int[] MATCH_RESULTS;
    public final byte[] bytes;
    /**
     * Offset that reset moves the cursor back to.
     */
    public final int start;
    /**
     * Offset of the current node; it is -1 after a failed match, and next then returns 1 until
     * reset or setState moves it.
     */
    public int pos;
    /**
     * One less than the bytes left in the current linear-match run, so 0 means one byte is left;
     * -1 when the cursor is not inside a run.
     */
    public int value;
    
    static {
        MATCH_RESULTS = new int[] { 4, 3 };
    }
    
    public ByteTrie(final byte[] bytes, final int start) {
        this.bytes = bytes;
        this.start = start;
        this.pos = start;
        this.value = -1;
    }
    
    public ByteTrie(final ByteTrie trie) {
        this.bytes = trie.bytes;
        this.start = trie.start;
        this.pos = trie.pos;
        this.value = trie.value;
    }
    
    /**
     * lead is a value lead byte already shifted right by one. Small leads hold the value directly;
     * larger ones read one to four bytes starting at index. E.g. lead 40 gives 24, and lead 85
     * followed by 0x10 gives (85-81)<<8 | 16 = 1040.
     */
    public static int decodeValue(final byte[] data, final int index, final int lead) {
        if (lead < 81) {
            return lead - 16;
        }
        else if (lead < 108) {
            return lead - 81 << 8 | (data[index] & 0xFF);
        }
        else if (lead < 126) {
            return lead - 108 << 16 | (data[index] & 0xFF) << 8 | (data[index + 1] & 0xFF);
        }
        else if (lead == 126) {
            return (data[index] & 0xFF) << 16 | (data[index + 1] & 0xFF) << 8 | (data[index + 2] & 0xFF);
        }
        else {
            return data[index] << 24 | (data[index + 1] & 0xFF) << 16 | (data[index + 2] & 0xFF) << 8 | (data[index + 3] & 0xFF);
        }
    }
    
    /**
     * Takes the unshifted lead byte and skips the same number of extra bytes that decodeValue
     * reads: none below 162, one below 216, two below 252, then three for 252/253 and four for
     * 254/255, chosen by bit 1.
     */
    public static int skipValue(int position, final int lead) {
        assert lead >= 32;
        if (lead >= 162) {
            if (lead < 216) {
                ++position;
            }
            else if (lead < 252) {
                position += 2;
            }
            else {
                position += 3 + (lead >> 1 & 0x1);
            }
        }
        return position;
    }
    
    // reads a jump delta at the position and returns the position it points to
    public static int readLength(final byte[] data, final int position) {
        int next = position + 1;
        int delta = data[position] & 0xFF;
        // A delta below 192 is the byte itself; higher leads take one to four more bytes. E.g.
        // 0xC1 0x05 gives (1<<8)|5 = 261, so the result is position + 2 + 261.
        if (delta >= 192) {
            if (delta < 240) {
                delta = delta - 192 << 8 | (data[position + 1] & 0xFF);
                next = position + 2;
            }
            else if (delta < 254) {
                delta = delta - 240 << 16 | (data[position + 1] & 0xFF) << 8 | (data[position + 2] & 0xFF);
                next = position + 3;
            }
            else if (delta == 254) {
                delta = (data[position + 1] & 0xFF) << 16 | (data[position + 2] & 0xFF) << 8 | (data[position + 3] & 0xFF);
                next = position + 4;
            }
            else {
                delta = data[position + 1] << 24 | (data[position + 2] & 0xFF) << 16 | (data[position + 3] & 0xFF) << 8 | (data[position + 4] & 0xFF);
                next = position + 5;
            }
        }
        return next + delta;
    }
    
    public final long getState() {
        // value goes into the high 32 bits and pos is ORed into the low bits.
        return (long)this.value << 32 | this.pos;
    }
    
    public final ByteTrie setState(final long state) {
        // Splits a packed long back into the cursor: the high half goes to value and the low half
        // to pos.
        this.value = (int)(state >> 32);
        this.pos = (int)state;
        return this;
    }
    
    public final int readValue() {
        // Precondition: pos is on the lead byte of a value node; the lead's upper seven bits
        // choose the encoding that decodeValue reads from the bytes after it.
        final int next = this.pos + 1;
        final int lead = this.bytes[next - 1] & 0xFF;
        assert lead >= 32;
        return decodeValue(this.bytes, next, lead >> 1);
    }
    
    @Override
    public final Object clone() {
        try {
            // Object.clone copies fields shallowly, so the copy shares bytes with this trie;
            // sneakyThrow rethrows any failure as unchecked.
            return (ByteTrie)super.clone();
        }
        catch (Throwable ex) {
            throw sneakyThrow(ex);
        }
    }
    
    @Override
    public final Iterator iterator() {
        // The iterator starts from the current pos and run count, not from start.
        return new ChunkDecoder(this.bytes, this.pos, this.value);
    }
    
    public final void reset() {
        this.pos = this.start;
        this.value = -1;
    }
    
    /**
     * Dispatches on the lead byte at position: below 16 is a branch, 16 to 31 is a linear-match
     * run, and 32 or more is a value node. A value node whose low bit is clear is skipped, and the
     * loop continues at the node after it.
     */
    public final int nextSlow(int position, final int inByte) {
        while (true) {
            int next = position + 1;
            final byte b = this.bytes[position];
            int node = b & 0xFF;
            if (node < 16) {
                // branch node: binary search while many edges remain, then a linear scan
                if (node == 0) {
                    // A lead of 0 means the edge count minus one is in the next byte; otherwise
                    // the lead itself is that count.
                    node = this.bytes[next++] & 0xFF;
                }
                int length = node + 1;
                // Each split byte is followed by a jump delta. A smaller input jumps to the lower
                // half; otherwise the delta is skipped, and the upper half follows inline.
                while (length > 5) {
                    if (inByte < (this.bytes[next++] & 0xFF)) {
                        length >>= 1;
                        next = readLength(this.bytes, next);
                    }
                    else {
                        length -= length >> 1;
                        final byte delta = this.bytes[next++];
                        // Skips the delta's extra bytes using the same thresholds that readLength
                        // decodes.
                        if ((delta & 0xFF) >= 192) {
                            if ((delta & 0xFF) < 240) {
                                ++next;
                            }
                            else if ((delta & 0xFF) < 254) {
                                next += 2;
                            }
                            else {
                                next += 3 + (delta & 0x1);
                            }
                        }
                    }
                }
                // Each remaining edge is a key byte plus a value lead. The last edge has no value,
                // and its target node follows the key directly.
                do {
                    if (inByte == (this.bytes[next] & 0xFF)) {
                        int valuePos = next + 1;
                        final byte leadByte = this.bytes[valuePos];
                        final int lead = leadByte & 0xFF;
                        assert lead >= 32;
                        int result;
                        // A set low bit marks a final value: pos stays on that lead, and the
                        // result is 3.
                        if ((leadByte & 0x1) != 0x0) {
                            result = 3;
                        }
                        else {
                            // Otherwise the edge value is a jump to the target node, decoded as in
                            // decodeValue. A value node there yields 3 or 4; any other node yields
                            // 2.
                            int read = next + 2;
                            final int code = lead >> 1;
                            int jump;
                            if (code < 81) {
                                jump = code - 16;
                            }
                            else if (code < 108) {
                                jump = (code - 81 << 8 | (this.bytes[read++] & 0xFF));
                            }
                            else if (code < 126) {
                                jump = (code - 108 << 16 | (this.bytes[read++] & 0xFF) << 8 | (this.bytes[read++] & 0xFF));
                            }
                            else if (code == 126) {
                                jump = ((this.bytes[read++] & 0xFF) << 16 | (this.bytes[read++] & 0xFF) << 8 | (this.bytes[read++] & 0xFF));
                            }
                            else {
                                jump = (this.bytes[read++] << 24 | (this.bytes[read++] & 0xFF) << 16 | (this.bytes[read++] & 0xFF) << 8 | (this.bytes[read++] & 0xFF));
                            }
                            valuePos = read + jump;
                            final byte target = this.bytes[valuePos];
                            if ((target & 0xFF) >= 32) {
                                result = ByteTrie.MATCH_RESULTS[target & 0x1];
                            }
                            else {
                                result = 2;
                            }
                        }
                        this.pos = valuePos;
                        return result;
                    }
                    // Steps past this edge's value to the next key byte.
                    next = skipValue(next + 2, this.bytes[next + 1] & 0xFF);
                } while (--length > 1);
                if (inByte == (this.bytes[next] & 0xFF)) {
                    this.pos = next + 1;
                    final byte target = this.bytes[next + 1];
                    return ((target & 0xFF) >= 32) ? ByteTrie.MATCH_RESULTS[target & 0x1] : 2;
                }
                this.pos = -1;
                return 1;
            }
            if (node < 32) {
                // linear match node
                if (inByte == (this.bytes[next] & 0xFF)) {
                    // Node 19 is a 4-byte run: after this first byte value is 2, so three more
                    // next calls consume the rest. Node 16 leaves value at -1 at once, so a value
                    // node right after it is reported now.
                    this.value = node - 17;
                    this.pos = position + 2;
                    final byte target;
                    return (this.value < 0 && ((target = this.bytes[position + 2]) & 0xFF) >= 32) ? ByteTrie.MATCH_RESULTS[target & 0x1] : 2;
                }
                break;
            }
            // A final value node ends the path, so the byte cannot match.
            if ((b & 0x1) != 0x0) {
                break;
            }
            position = skipValue(next, node);
            assert (this.bytes[position] & 0xFF) < 32;
        }
        this.pos = -1;
        return 1;
    }
    
    public final int next(final int inByte) {
        int pos;
        if ((pos = this.pos) < 0) {
            return 1;
        }
        // Accepts either a signed byte or 0-255; e.g. -1 becomes 255.
        final int unsignedByte = (inByte < 0) ? (inByte + 256) : inByte;
        final int remaining;
        // Inside a run, the byte is compared at pos. When value drops to -1, the run is over, and
        // a value node at the new pos is reported.
        if ((remaining = this.value) >= 0) {
            ++pos;
            if (unsignedByte == (this.bytes[pos - 1] & 0xFF)) {
                this.value = remaining - 1;
                this.pos = pos;
                final byte b;
                return (this.value < 0 && ((b = this.bytes[pos]) & 0xFF) >= 32) ? ByteTrie.MATCH_RESULTS[b & 0x1] : 2;
            }
            this.pos = -1;
            return 1;
        }
        else {
            return this.nextSlow(pos, unsignedByte);
        }
    }
    
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T)thrown;
    }
}
