/*
 * Parses a binary state-table record from a ByteBuffer into an object that compares by value. read
 * consumes a 20-byte header of five ints and then the table body, which is either one byte per
 * entry or handed to BufferUtil2.readChars, depending on a flag bit. equals and hashCode use the
 * same five header fields plus the table contents, so two tables parsed from identical bytes are
 * equal.
 */
package app.ui;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Objects;

public final class BreakStateTable {

    /**
     * The header fields are read in declaration order, magic through flags, as five consecutive
     * ints from the buffer's current position.
     */
    public int magic;
    public int version;
    public int numStates;
    public int numCharClasses;
    public int flags;
    public char[] table;

    /**
     * len is the record's byte length including the 20-byte header; a zero length gives null
     * rather than an empty table. Checked exceptions, including the IOException for a short
     * length, leave through sneakyThrow without being declared.
     */
    public static BreakStateTable read(final int len, final ByteBuffer buf) {
        try {
            if (len == 0) {
                return null;
            } else if (len < 20) {
                throw new IOException("Invalid RBBI state table length.");
            } else {
                final BreakStateTable st;
                (st = new BreakStateTable()).magic = buf.getInt();
                st.version = buf.getInt();
                st.numStates = buf.getInt();
                st.numCharClasses = buf.getInt();
                st.flags = buf.getInt();
                // Example: len 27 gives tableLength 7, so byte mode reads 7 entries and skips 1
                // byte, while the other mode passes 3 and 1 to readChars.
                final int tableLength = len - 20;
                // Flag value 4 selects one byte per entry; each byte is masked with 0xFF, so 0xC8
                // becomes char 200 rather than a negative value.
                if ((st.flags & 4) == 4) {
                    st.table = new char[tableLength];
                    for (int i = 0; i < tableLength; i++) {
                        final byte b = buf.get();
                        st.table[i] = (char) (b & 0xFF);
                    }
                    // tableLength & 1 is 1 only for an odd length, so one padding byte is skipped
                    // to keep the buffer on an even position.
                    BufferUtil2.skip(tableLength & 1, buf);
                } else {
                    st.table = BufferUtil2.readChars(tableLength / 2, tableLength & 1, buf);
                }
                return st;
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public final boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof BreakStateTable)) {
            return false;
        } else {
            final BreakStateTable that;
            if (this.magic != (that = (BreakStateTable) obj).magic) {
                return false;
            } else if (this.version != that.version) {
                return false;
            } else if (this.numStates != that.numStates) {
                return false;
            } else if (this.numCharClasses != that.numCharClasses) {
                return false;
            } else if (this.flags != that.flags) {
                return false;
            } else {
                return Arrays.equals(this.table, that.table);
            }
        }
    }

    @Override
    public final int hashCode() {
        // Hashes the same fields that equals compares, so equal tables give equal hashes; a null
        // table contributes Arrays.hashCode(null), which is 0.
        return (Arrays.hashCode(this.table) + 31) * 31
               + Objects.hash(
                new Object[]{
                        this.numStates,
                        this.flags,
                        this.numCharClasses,
                        this.magic,
                        this.version
                });
    }

    /**
     * Erasure makes the cast to T unchecked, so any Throwable is rethrown as is; the
     * RuntimeException return type only lets callers write throw sneakyThrow(e), and the method
     * never returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable throwable) throws T {
        throw (T) throwable;
    }
}
