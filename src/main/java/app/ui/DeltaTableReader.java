/*
 * Decodes five packed 32-bit references into either inline values or tables of samples.
 * writeValues reads the references first, then prepare uses the slot base to read each table that
 * is not inline. interpolate later maps an index onto a full, half- or quarter-resolution table.
 * For the sparser tables it averages or weights neighbouring samples.
 */
package app.ui;

import java.nio.ByteBuffer;

// Table-backed decoder that reconstructs typed values from stored compression references.
public final class DeltaTableReader extends BufferEncoder {
    /**
     * Bit 29 marks an inline value held in the low 16 bits. Otherwise the low 16 bits are an
     * offset, bits 16–28 hold an entry count N, and bit 30 or bit 31 selects a half- or
     * quarter-resolution table.
     */
    public long firstRef;
    public long secondRef;
    public long thirdRef;
    public long fourthRef;
    public long fifthRef;

    /**
     * Set by prepare only when the matching reference has bit 29 set.
     */
    public int firstValue;
    public int secondValue;
    public int thirdValue;
    public int fourthValue;
    public byte fifthValue;

    /**
     * Read by prepare only when the matching reference has bit 29 clear.
     */
    public int[] firstArray;
    public int[] secondArray;
    public int[] thirdArray;
    public int[] fourthArray;
    public int[] fifthArray;

    // Looks up an entry of a packed table; half- and quarter-resolution tables are interpolated between stored samples.
    public static int interpolate(int value, int readerType, long storedValue, int[] sourceArray) {
        // With bit 29 set there is no table, so the caller's value is returned.
        if ((storedValue & (1L << 29)) == 0L) {
            if ((storedValue & (1L << 30 | 1L << 31)) == 0L) {
                // Full-resolution table: an index past its end falls back to value.
                return sourceArray.length <= readerType ? value : sourceArray[readerType];
            }
            else if ((storedValue & (1L << 30)) != 0L) {
                if ((readerType & 1) != 0) {
                    // An odd index above N reads the entry just past the stored half; for example,
                    // N=10 and index 11 read entry (10>>1)+1 = 6.
                    if (readerType > (storedValue & ((1 << 13) - 1) << 16) >> 16) {
                        return sourceArray[(int)((storedValue & ((1 << 13) - 1) << 16) >> 17) + 1];
                    }
                    else {
                        // An odd index in range falls between samples, so its two neighbours are
                        // averaged; for example, index 5 gives (a[2]+a[3])/2.
                        return (sourceArray[readerType >> 1] + sourceArray[(readerType >> 1) + 1]) / 2;
                    }
                }
                else {
                    return sourceArray[readerType >> 1];
                }
            }
            else if ((storedValue & 1L << 31) != 0L) {
                if ((readerType & 3) == 0) {
                    return sourceArray[readerType >> 2];
                }
                // An index above N returns a raw entry at (N>>2)+(index&3) instead of
                // interpolating.
                if (readerType > (storedValue & ((1 << 13) - 1) << 16) >> 16) {
                    return sourceArray[(int)((storedValue & ((1 << 13) - 1) << 16) >> 18) + (readerType & 3)];
                }
                // A remainder of 1 weights the lower sample three times and a remainder of 3
                // weights the upper one; for example, index 7 gives (3*a[2]+a[1])/4, and index 6
                // averages a[1] and a[2].
                if ((readerType & 1) != 0) {
                    int addIndex;
                    int fromIndex;
                    if ((readerType & 2) != 0) {
                        addIndex = readerType >> 2;
                        fromIndex = addIndex + 1;
                    }
                    else {
                        fromIndex = readerType >> 2;
                        addIndex = fromIndex + 1;
                    }
                    return (sourceArray[fromIndex] * 3 + sourceArray[addIndex]) / 4;
                }
                else {
                    return (sourceArray[readerType >> 2] + sourceArray[(readerType >> 2) + 1]) / 2;
                }
            }
            else {
                return -1;
            }
        }
        else {
            return value;
        }
    }

    @Override
    public final void writeValues(ByteBuffer v, int ... writerType) {
        // Offsets in the references are relative to the data block: slot 0 has ItemTable2 move it
        // to the block's base before prepare reads the tables.
        slot = 0;
        // getInt sign-extends into the long, but the tests on bits 29–31 and the masks on lower
        // bits give the same results.
        firstRef = v.getInt();
        secondRef = v.getInt();
        thirdRef = v.getInt();
        fourthRef = v.getInt();
        fifthRef = v.getInt();
    }

    @Override
    public final void prepare(ByteBuffer readerType) {
        int bytes;
        if ((firstRef & (1L << 29)) != 0L) {
            firstValue = (int)(firstRef & ((1 << 16) - 1));
        } else {
            readerType.position(slot + (int)(firstRef & ((1 << 16) - 1)));
            // Bit 30 is checked before bit 31, and N is divided by 2 or 4; for example, N=12 with
            // bit 31 reads 3 entries.
            int i = (firstRef & (1L << 30)) != 0L ? 2 : (firstRef & (1L << 31)) != 0L ? 4 : 1;
            firstArray = BinaryDecoding.readUnsignedShorts((int)(((firstRef & ((1 << 13) - 1) << 16) >> 16) / i), readerType);
        }
        if ((secondRef & (1L << 29)) != 0L) {
            secondValue = (int)(secondRef & ((1 << 16) - 1));
        } else {
            readerType.position(slot + (int)(secondRef & ((1 << 16) - 1)));
            int i = (secondRef & (1L << 30)) != 0L ? 2 : (secondRef & (1L << 31)) != 0L ? 4 : 1;
            secondArray = BinaryDecoding.readUnsignedShorts((int)(((secondRef & ((1 << 13) - 1) << 16) >> 16) / i), readerType);
        }
        if ((thirdRef & (1L << 29)) != 0L) {
            thirdValue = (int)(thirdRef & ((1 << 16) - 1));
        } else {
            readerType.position(slot + (int)(thirdRef & ((1 << 16) - 1)));
            int i = (thirdRef & (1L << 30)) != 0L ? 2 : (thirdRef & (1L << 31)) != 0L ? 4 : 1;
            thirdArray = BinaryDecoding.readUnsignedShorts((int)(((thirdRef & ((1 << 13) - 1) << 16) >> 16) / i), readerType);
        }
        if ((fourthRef & (1L << 29)) != 0L) {
            fourthValue = (int)(fourthRef & ((1 << 16) - 1));
        } else {
            readerType.position(slot + (int)(fourthRef & ((1 << 16) - 1)));
            int i = (fourthRef & (1L << 30)) != 0L ? 2 : (fourthRef & (1L << 31)) != 0L ? 4 : 1;
            fourthArray = BinaryDecoding.readUnsignedShorts((int)(((fourthRef & ((1 << 13) - 1) << 16) >> 16) / i), readerType);
        }
        if ((fifthRef & (1L << 29)) != 0L) {
            // The byte cast keeps only the low 8 bits as a signed value, so 0x00FF becomes -1.
            fifthValue = (byte)(fifthRef & ((1 << 16) - 1));
        } else {
            readerType.position(slot + (int)(fifthRef & ((1 << 16) - 1)));
            int i = (fifthRef & (1L << 30)) != 0L ? 2 : (fifthRef & (1L << 31)) != 0L ? 4 : 1;
            bytes = (int)(((fifthRef & ((1 << 13) - 1) << 16) >> 16) / i);
            int[] values = new int[bytes];
            for (int j = 0; j < bytes; j++) {
                // Unlike the other tables, this one reads one signed byte per entry, and the cast
                // sign-extends it.
                values[j] = (int)readerType.get();
            }
            fifthArray = values;
        }
    }

}
