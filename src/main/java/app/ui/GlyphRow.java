/*
 * Describes a row of sixteen slots, each a character and the number of times it repeats. Slot 10
 * is treated apart: clearSeparator empties it alone, and appendTo can skip it. toString expands
 * every slot in order without shading.
 */
package app.ui;

import java.util.Arrays;

public final class GlyphRow {
    public final byte[] chars = new byte[16], counts = new byte[16];

    public final void clearAll() {
        Arrays.fill(chars, (byte) 0);
        Arrays.fill(counts, (byte) 0);
    }

    public final void clearSeparator() {
        chars[10] = (byte) 0;
        counts[10] = (byte) 0;
    }

    public final char charAt(int index) {
        return (char) chars[index];
    }

    /**
     * Example: setRun(2, "---") stores '-' with count 3 in slot 2. The checks are asserts, so they
     * only run when assertions are enabled, and empty text throws at charAt(0).
     */
    public final void setRun(int index, String text) {
        // the text must repeat a single character
        for (char c : text.toCharArray()) {
            assert c == text.charAt(0);
        }

        setRunLength(text.charAt(0), index, text.length());
    }

    /**
     * Both values are narrowed to bytes; the asserts keep them within 0..127 when assertions are
     * on.
     */
    public final void setRunLength(char ch, int run, int counts) {
        assert ch <= Byte.MAX_VALUE;
        assert counts <= Byte.MAX_VALUE;

        this.chars[run] = (byte) ch;
        this.counts[run] = (byte) counts;
    }

    /**
     * A slot counts as empty by its count alone, whatever character it holds.
     */
    public final boolean isEmpty(int index) {
        return counts[index] == (byte) 0;
    }

    @Override
    public final String toString() {
        return this.appendTo(new StringBuilder(), false, false).toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj != null && obj instanceof GlyphRow) {
            GlyphRow reference = (GlyphRow) obj;

            // The first slot whose character or count differs decides the answer, and it is always
            // false.
            for (int k = 0, delta; k < 16; ++k) {
                if ((delta = this.chars[k] - reference.chars[k]) != 0 || (delta = this.counts[k] - reference.counts[k]) != 0) {
                    return delta == 0;
                }
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Both arrays feed the hash, matching what equals compares.
        return Arrays.hashCode(this.chars) ^ Arrays.hashCode(this.counts);
    }

    public final StringBuilder appendTo(StringBuilder builder, boolean bold, boolean ignoreSeparator) {
        for (int k = 0; k < 16; ++k) {
            if (!ignoreSeparator || k != 10) {
                char c = (char) this.chars[k];
                byte length = this.counts[k];
                if (bold) {
                    // Shading takes the slot number as well as the character.
                    c = GlyphUtil.shade(c, k);
                }

                // A zero or negative count appends nothing.
                for (int i = 0; i < length; ++i) {
                    builder.append(c);
                }
            }
        }

        return builder;
    }

}
