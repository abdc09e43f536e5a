/*
 * Finds the (skipCount + 1)-th match of a hex byte pattern in the ROM view, reads the 32-bit word
 * at a fixed distance before or after that match, and returns it with its tag stripped. The result
 * is cached, and a missing match or an untagged word throws.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class HexPatch extends Patch
{
    public static final Logger2 LOG;
    public final boolean[] wildcardMask;
    public final byte[] pattern;
    public final boolean backwards;
    public final int offsetAdjust;
    public final int skipCount;
    /**
     * Stays -1 until findOffset succeeds; after that, every call returns it without searching
     * again.
     */
    public int cachedResult;

    public HexPatch(final String s, final int n, final boolean b) {
        this(n, 0, s, b);
    }

    public HexPatch(final int n, final int skipCount, final String s, final boolean backwards) {
        this.cachedResult = -1;
        // Two characters per byte, with integer division, so "12XX34" yields three bytes with the
        // middle one a wildcard.
        this.wildcardMask = new boolean[s.length() / 2];
        this.pattern = new byte[this.wildcardMask.length];
        // Hex byte pattern; "XX" marks a wildcard byte
        for (int i = 0; i < this.wildcardMask.length; ++i) {
            final String substring = s.substring(i * 2, (i + 1) * 2);
            if (substring.equals("XX")) {
                this.wildcardMask[i] = true;
            }
            else {
                this.pattern[i] = (byte)Integer.parseInt(substring, 16);
            }
        }
        this.backwards = backwards;
        this.offsetAdjust = n;
        this.skipCount = skipCount;
    }

    @Override
    public int findOffset(final LookupContext romFile) {
        if (this.cachedResult != -1) {
            return this.cachedResult;
        }
        final ByteBuffer order = romFile.newRomView();
        byte[] array;
        if (order.hasArray()) {
            array = order.array();
        }
        else {
            // A view without a backing array is copied into a new array, and the error log carries
            // a stack trace that shows which caller took this slow path.
            final byte[] dst = new byte[order.limit()];
            order.get(dst);
            array = dst;
            HexPatch.LOG.error("Slow search", new RuntimeException());
        }
        // Locate the (skipCount + 1)-th occurrence of the pattern
        int index = -1;
        for (int i = 0; i <= this.skipCount; ++i) {
            final byte[] pattern = this.pattern;
            final boolean[] wildcardMask = this.wildcardMask;
            int n = 0;
            // Index starts at -1, so the first search begins at byte 0; each later search begins
            // one byte after the previous match's start, so overlapping matches count.
            ++index;
            while (true) {
                if (index >= array.length) {
                    index = -1;
                    break;
                }
                // On mismatch the scan backs up to the byte after the partial match's start.
                if (n > 0 && !wildcardMask[n] && pattern[n] != array[index]) {
                    index = index - n + 1;
                    n = 0;
                }
                if (wildcardMask[n] || pattern[n] == array[index]) {
                    ++n;
                }
                if (n == pattern.length) {
                    // Moves index back from the match's last byte to its first.
                    index = index - pattern.length + 1;
                    break;
                }
                ++index;
            }
            if (index < 0) {
                throw new RuntimeException("Invalid Offset");
            }
        }
        int position;
        if (this.backwards) {
            // Example: a match at 100 with offsetAdjust 0 reads bytes 96 to 99; forwards, a match
            // at 100 of length 8 with offsetAdjust 4 reads from 112.
            position = index - this.offsetAdjust - 4;
        }
        else {
            position = index + this.pattern.length + this.offsetAdjust;
        }
        order.position(position);
        // Reads in whatever byte order newRomView gave the view.
        final int int1 = order.getInt();
        if (!TagUtil.hasTag(int1)) {
            throw new RuntimeException("Invalid Offset");
        }
        return this.cachedResult = TagUtil.stripTag(int1);
    }

    static {
        LOG = LogFactory.getLogger(HexPatch.class);
    }
}
