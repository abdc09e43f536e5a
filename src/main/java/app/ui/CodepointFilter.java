/*
 * Tests whether a codepoint's CharTable entry matches the expected value, either directly or
 * through a run of entries in the table's data array.
 */
package app.ui;

public final class CodepointFilter implements CharFilter
{
    public final int expected;

    public CodepointFilter(final int expected) {
        this.expected = expected;
    }

    @Override
    public final boolean test(final int codepoint) {
        final int expected = this.expected;
        // Reading this field makes sure the Unicode class is initialized.
        final int unicodeState = Unicode.state;
        // The low 12 bits of the entry pick the path and the low 10 bits give the index; below
        // 1024 these are equal, and the index itself must equal expected.
        final int entry = CharTable.INSTANCE.lookup(codepoint, 0);
        final int kind = entry & 0xFFF;
        int index = entry & 0x3FF;
        if (kind < 1024) {
            if (expected != index) {
                return false;
            }
        }
        else {
            final char[] data = CharTable.INSTANCE.data;
            // Kinds of 3072 and above start the scan at the position stored in data[index + 1]
            // instead of at index.
            if (kind >= 3072) {
                index = data[index + 1];
            }
            if (expected > 32767) {
                return false;
            }
            // The scan skips data entries below expected and matches only if the low 15 bits of
            // the entry it stops on equal expected.
            while (expected > data[index]) {
                ++index;
            }
            if (expected != (data[index] & 0x7FFF)) {
                return false;
            }
        }
        return true;
    }
}
