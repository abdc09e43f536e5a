package app.ui;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Maps code points to values via index tables into data. Every code point at or above
 * highValueIndex shares the value at data[highStart - 2], which needs highStart to be at least 2.
 */
public abstract class TrieBase extends AbstractTrie {

    // Values of the first 128 code points, read once up front.
    public final int[] asciiData = new int[128];
    public final char[] index;
    public final IndexedSource3 data;
    // Number of entries in data.
    public final int highStart;
    /** highStart under the name CharTrie and CodePointTrie read it by. */
    public final int dataLength;
    // Code point at which the trailing single-value range begins.
    public final int highValueIndex;
    // Offset of the null index block.
    public final int defaultValue;
    // Offset of the null data block.
    public final int errorValue;
    // Value stored in the null data block.
    public final int highValue;

    /**
     * Constructs the Trie base with the metadata from the subclass.
     * Upon construction, some useful special values are extracted from the data.
     *
     * @param index Array for the code point index
     * @param data Array of the values
     * @param highValueIndex Code point at which the trailing single-value range begins.
     * @param defaultValue Offset of the null index block.
     * @param errorValue Offset of the null data block.
     */
    public TrieBase(char[] index, IndexedSource3 data, int highValueIndex, int defaultValue, int errorValue) {
        this.index = index;
        this.data = data;
        this.highStart = data.size();
        this.dataLength = this.highStart;
        this.highValueIndex = highValueIndex;
        this.defaultValue = defaultValue;
        this.errorValue = errorValue;
        // data must hold at least 128 entries. asciiData[c] is simply data[c] for c below 128.
        for (int chumPos = 0; chumPos < 128; chumPos++) {
            asciiData[chumPos] = data.indexAt(chumPos);
        }
        // When errorValue is not a valid data offset, highValue falls back to data[highStart - 2],
        // the trailing-range slot.
        int errorValueIndex = (errorValue >= highStart) ? highStart - 2 : errorValue;
        highValue = data.indexAt(errorValueIndex);
    }

    /**
     * Creates a trie over the supplied buffer using the supplied type and value width.
     *
     * @param mapper the required trie type, or 0 to accept the serialized one.
     * @param eleSize the required value width code (1 = 16-bit, 2 = 32-bit, 3 = 8-bit), or 0 to accept the serialized one.
     * @param in the buffer holding the CodePointTrie data.
     * @return A new trie instance.
     */
    public static TrieBase fromBuffer(int mapper, int eleSize, ByteBuffer in) {
        // The caller's byte order is restored in the finally block, even when reading fails
        // partway through.
        ByteOrder fileOrder = in.order();
        try {
            // 16 bytes is the header: a 4-byte signature plus six 16-bit fields.
            if (in.remaining() < 16) {
                throw new ResourceLoadException("Buffer too short for a CodePointTrie header");
            }

            // Read the signature to find out the byte order of the stored values.
            int signature = in.getInt();
            // A buffer written in the other byte order yields the byte-swapped int, so only these
            // two values are accepted.
            if (signature == 0x54726933) {
                // Signature "Tri3" in the buffer's byte order.
            } else if (signature == 0x33697254) {
                // Signature "Tri3" in the opposite order.
                // Read fields assuming that the stored values are in the opposite order.
                in.order((fileOrder == ByteOrder.BIG_ENDIAN) ? ByteOrder.LITTLE_ENDIAN : ByteOrder.BIG_ENDIAN);
            } else {
                throw new ResourceLoadException("Buffer does not contain a serialized CodePointTrie");
            }

            // Read the options and the remaining header fields.
            char options = in.getChar();
            int indexLength = in.getChar();
            int shiftedHighStart = in.getChar();
            int dataNullIndex = in.getChar();
            int hi = in.getChar();
            int shiftedHighValueIndex = in.getChar();

            // Option bits 6-7 hold the type: stored 0 becomes 1, stored 1 becomes 2, and 2 or 3
            // are rejected.
            int type = (options >> 6) & 3;
            if (type == 0) {
                type = 1;
            } else if (type == 1) {
                type = 2;
            } else {
                throw new ResourceLoadException("CodePointTrie data header has an unsupported type");
            }

            int valueSize;
            // The low three option bits hold the value width. Bits 8-15 carry high bits of other
            // fields, so they are not checked here.
            int valueSizeBits = options & 7;
            if (valueSizeBits == 0) {
                valueSize = 1;  // 16-bit values.
            } else if (valueSizeBits == 1) {
                valueSize = 2;  // 32-bit values.
            } else if (valueSizeBits == 2) {
                valueSize = 3;  // 8-bit values.
            } else {
                throw new ResourceLoadException("CodePointTrie data header has an unsupported value width");
            }
            // The reserved option bits must be zero.
            if (((options >> 3) & 7) != 0) {
                throw new ResourceLoadException("CodePointTrie data header has unsupported options");
            }
            // A zero request accepts whatever the header says. After that substitution, any
            // mismatch is an error.
            if (mapper == 0) {
                mapper = type;
            }
            if (eleSize == 0) {
                eleSize = valueSize;
            }
            if (mapper != type || eleSize != valueSize) {
                throw new ResourceLoadException(
                        "CodePointTrie data header has a different type or value width than required");
            }

            // Add the high bits kept in the options to the 16-bit fields.
            shiftedHighStart |= (options & 0xf000) << 4;
            // highStart is a plain entry count, not shifted. For example, option nibble 0x1 in
            // bits 12-15 adds 0x10000, giving at most 0xFFFFF entries.
            int highStart = shiftedHighStart;
            // Option bits 8-11 become bits 16-19 of hi. For example, options 0x0100 add 0x10000.
            hi |= (options & 0xf00) << 8;
            // Stored in units of 512 code points. For example, 0x88 << 9 = 0x11000.
            int highValueIndex = shiftedHighValueIndex << 9;
            // Each index entry takes 2 bytes, and values take 2, 4 or 1 bytes each. For example,
            // 1024 index entries plus 100 16-bit values need 2048 + 200 = 2248 bytes.
            int expectedRemainingLength = indexLength * 2;
            if (valueSize == 1) {
                expectedRemainingLength += highStart * 2;
            } else if (valueSize == 2) {
                expectedRemainingLength += highStart * 4;
            } else {
                expectedRemainingLength += highStart;
            }
            if (in.remaining() < expectedRemainingLength) {
                throw new ResourceLoadException("Buffer too short for the CodePointTrie data");
            }
            // Read the index table.
            char[] table = BufferUtil2.readChars(indexLength, 0, in);
            // Read the value array.
            TrieBase result;
            // Cases 0, 1 and 2 read 16-bit, 32-bit and 8-bit value arrays respectively. Each case
            // picks a class by mapper 1 or 2.
            switch (IndexTable.decrementChecked(valueSize)) {
                case 0:
                    // Read the 16-bit value array.
                    char[] carr = BufferUtil2.readChars(highStart, 0, in);
                    if (mapper == 1) {
                        result = new CharMappedTable(
                                highValueIndex, dataNullIndex, hi, table, carr);
                    } else {
                        result = new CharSetCodec(
                                highValueIndex, dataNullIndex, hi, table, carr);
                    }
                    break;
                case 1:
                    int[] iarr = BufferUtil2.readInts(highStart, 0, in);
                    if (mapper == 1) {
                        result = new MappedCharSequence(
                                highValueIndex, dataNullIndex, hi, table, iarr);
                    } else {
                        result = new IndexedTextLayout(
                                highValueIndex, dataNullIndex, hi, table, iarr);
                    }
                    break;
                case 2:
                    // Single bytes need no byte order, so they are copied raw.
                    byte[] barr = new byte[highStart];
                    in.get(barr);
                    if (mapper == 1) {
                        // The byte-backed classes take the index table first, unlike the other
                        // four.
                        result = new ByteTable(
                                table, barr, highValueIndex, dataNullIndex, hi);
                    } else {
                        result = new ByteBackedTextLayout(
                                table, barr, highValueIndex, dataNullIndex, hi);
                    }
                    break;
                default:
                    throw new AssertionError("should be unreachable");
            }
            return result;
        } finally {
            // Undoes the order switch made for a byte-swapped signature.
            in.order(fileOrder);
        }
    }

    /**
     * Returns the value stored for a code point, as stored in the CodePointTrie data structure.
     *
     * @return The value stored in the trie data structure.
     * @param c Code point to get the value for.
     */
    public int get(int c) {
        return data.indexAt(getIndex(c));
    }

    /**
     * Finds how far the run of equal values starting at c extends. It stores the last code point
     * of the run in ih.index and the run's value in ih.step. It returns false only for c outside
     * 0..0x10FFFF. With a non-null t, values are compared only by their top bit, and null-block
     * values compare as nullValue.
     */
    @Override
    public final boolean findNextValueRange(int c, Marker t, IndexHolder3 ih) {
        if (c < 0 || 0x0010ffff < c) {
            return false;
        }
        // Everything from highValueIndex up shares one value, so the run always ends at 0x10FFFF.
        if (c >= this.highValueIndex) {
            int value = this.data.indexAt(this.highStart - 2);
            if (t != null) {
                value &= 0x80000000;
            }
            ih.index = 0x0010ffff;
            ih.step = value;
            return true;
        }

        // The null value is masked in the same way as every other value, so comparisons stay
        // consistent.
        int nullValue = this.highValue;
        if (t != null) {
            nullValue &= 0x80000000;
        }
        int valueWidth = this.getUnitWidth();
        int prevIndexBlock = -1;
        int prevDataBlock = -1;
        int trieValue = 0;
        int value = 0;
        boolean haveValue = false;
        int cp = c;
        do {
            char indexBlock;
            int i3;
            int i3Limit;
            int dataBlockLength;
            lookup:
            {
                // When getUnitWidth() is 1, the linear part spans the whole BMP in 1024 blocks of
                // 64. Otherwise it stops below 4096 with 64 blocks. For example, cp 0x1234 gives
                // i3 = 72.
                if (cp <= 65535 && (valueWidth == 1 || cp <= 4095)) {
                    indexBlock = 0;
                    i3 = cp >> 6;
                    i3Limit = valueWidth == 1 ? 1024 : 64;
                    dataBlockLength = 64;
                    break lookup;
                }
                // For width 1, cp is above 0xFFFF, so cp >> 14 is at least 4. Adding 1020 places
                // 0x10000 at entry 1024, right after the BMP entries.
                int i1 = cp >> 14;
                if (valueWidth == 1) {
                    assert 65535 < cp && cp < this.highValueIndex;
                    i1 += 1020;
                } else {
                    assert cp < this.highValueIndex && this.highValueIndex > 4096;
                    i1 += 64;
                }
                // Each entry of this index block covers 512 code points. (cp >> 9) & 0x1F picks
                // one of 32.
                indexBlock = this.index[this.index[i1] + (cp >> 9 & 0x1f)];
                // A repeated index block holds values already checked, so all 512 code points are
                // skipped. This happens only once cp is at least 512 past c, so the partial first
                // block is never skipped.
                if (indexBlock == prevIndexBlock && cp - c >= 512) {
                    assert (cp & 0x1ff) == 0;
                    cp += 512;
                    continue;
                }
                // A null index block gives every one of its 512 code points the null value.
                if (indexBlock == this.defaultValue) {
                    if (haveValue) {
                        if (nullValue != value) {
                            ih.index = cp - 1;
                            ih.step = value;
                            return true;
                        }
                    } else {
                        trieValue = this.highValue;
                        haveValue = true;
                        value = nullValue;
                    }
                    prevDataBlock = this.errorValue;
                    // Rounds up to the next 512 boundary. For example, 0x10234 becomes 0x10400.
                    cp = (cp + 512) & ~0x1ff;
                    prevIndexBlock = indexBlock;
                    continue;
                }
                // Data blocks here hold 16 values, 32 blocks per index block.
                i3 = cp >> 4 & 0x1f;
                i3Limit = 32;
                dataBlockLength = 16;
                prevIndexBlock = indexBlock;
            }
            do {
                int dataBlock;
                if ((indexBlock & 0x8000) == 0) {
                    dataBlock = this.index[indexBlock + i3];
                } else {
                    // 18-bit block offsets: each group of 8 is stored in 9 chars.
                    int group = (indexBlock & 0x7fff) + (i3 & ~7) + (i3 >> 3);
                    int gi = i3 & 7;
                    // Group i3 >> 3 starts 9 * (i3 >> 3) chars in. Its lead char holds 2 high bits
                    // per entry: entry 0 uses bits 15-14 and entry 7 uses bits 1-0. For example,
                    // i3 = 10 gives group offset 9 and gi 2.
                    dataBlock = ((this.index[group] << (2 + 2 * gi)) & 0x30000) | this.index[group + 1 + gi];
                }
                // A repeated data block has the same values as the previous one, so a whole block
                // is skipped once past the first one.
                if (dataBlock == prevDataBlock && cp - c >= dataBlockLength) {
                    assert (cp & (dataBlockLength - 1)) == 0;
                    cp += dataBlockLength;
                } else {
                    int dataMask = dataBlockLength - 1;
                    // The null data block counts as the null value, without reading data.
                    if (dataBlock == this.errorValue) {
                        if (haveValue) {
                            if (nullValue != value) {
                                ih.index = cp - 1;
                                ih.step = value;
                                return true;
                            }
                        } else {
                            trieValue = this.highValue;
                            haveValue = true;
                            value = nullValue;
                        }
                        cp = (cp + dataBlockLength) & ~dataMask;
                        prevDataBlock = dataBlock;
                    } else {
                        int di = dataBlock + (cp & dataMask);
                        int trieValue2 = this.data.indexAt(di);
                        if (haveValue) {
                            // Without t, any raw change ends the run. With t, only a change in the
                            // masked value ends it.
                            if (trieValue2 != trieValue) {
                                if (t == null) {
                                    ih.index = cp - 1;
                                    ih.step = value;
                                    return true;
                                }
                                int value2;
                                if (trieValue2 == this.highValue) {
                                    value2 = nullValue;
                                } else {
                                    value2 = trieValue2 & 0x80000000;
                                }
                                if (value2 != value) {
                                    ih.index = cp - 1;
                                    ih.step = value;
                                    return true;
                                }
                                trieValue = trieValue2;
                            }
                        } else {
                            if (trieValue2 == this.highValue) {
                                value = nullValue;
                            } else if (t != null) {
                                value = trieValue2 & 0x80000000;
                            } else {
                                value = trieValue2;
                            }
                            haveValue = true;
                            trieValue = trieValue2;
                        }
                        int next;
                        // Scans the rest of this block until cp + 1 reaches a block boundary.
                        while (((next = cp + 1) & dataMask) != 0) {
                            int trieValue3 = this.data.indexAt(++di);
                            if (trieValue3 != trieValue) {
                                if (t != null) {
                                    int value3;
                                    if (trieValue3 == this.highValue) {
                                        value3 = nullValue;
                                    } else {
                                        value3 = trieValue3 & 0x80000000;
                                    }
                                    if (value3 == value) {
                                        trieValue = trieValue3;
                                        cp = next;
                                        continue;
                                    }
                                }
                                // cp is the last code point that still had the run's value.
                                ih.index = cp;
                                ih.step = value;
                                return true;
                            }
                            cp = next;
                        }
                        // This leaves cp at the first code point of the next block.
                        cp = next;
                        prevDataBlock = dataBlock;
                    }
                }
            } while (++i3 < i3Limit);
        } while (cp < this.highValueIndex);

        assert haveValue;
        // The trailing range continues the run only if its value matches. Otherwise the run ends
        // just before highValueIndex.
        int highValue2 = this.data.indexAt(this.highStart - 2);
        if (highValue2 != this.highValue) {
            if (t != null) {
                nullValue = highValue2 & 0x80000000;
            } else {
                nullValue = highValue2;
            }
        }
        if (nullValue != value) {
            ih.index = cp - 1;
        } else {
            ih.index = 0x0010ffff;
        }
        ih.step = value;
        return true;
    }

    public abstract int getValueWidth();

    /** The trie's type as fromBuffer's mapper names it (1 for the fast tries); subclasses give it. */
    public abstract int getUnitWidth();

    /** The data index of a code point; getIndex under the name CharTrie writes it by. */
    public int valueOfCodePoint(int c) {
        return getIndex(c);
    }

    /**
     * Gets the data index for a code point that needs the full index lookup.
     *
     * @param type the trie type; type 1 uses the larger BMP index.
     * @param c code point to get the data index for.
     * @return Index into the values array, which contains the values for a code point.
     */
    public final int getFromIndex(int type, int c) {
        // This is the same trailing slot that findNextValueRange reads.
        if (c >= this.highValueIndex) {
            return this.highStart - 2;
        }
        int i1 = c >> 14;
        if (type == 1) {
            assert 65535 < c && c < this.highValueIndex;
            i1 += 1020;
        } else {
            assert c >= 0 && c < this.highValueIndex && this.highValueIndex > 4096;
            i1 += 64;
        }
        char indexBlock = this.index[this.index[i1] + (c >> 9 & 0x1f)];
        // i3 keeps all upper bits, and i3Low selects one of 32 data blocks. (i3 & 0x18) + (i3Low
        // >> 3) is again 9 chars per group of 8.
        int i3 = c >> 4;
        int i3Low = i3 & 0x1f;
        int dataBlock;
        if ((indexBlock & 0x8000) == 0) {
            dataBlock = this.index[indexBlock + i3Low];
        } else {
            // 18-bit block offsets: each group of 8 is stored in 9 chars.
            int group = (indexBlock & 0x7fff) + (i3 & 0x18) + (i3Low >> 3);
            int gi = i3 & 7;
            dataBlock = ((this.index[group] << (2 + 2 * gi)) & 0x30000) | this.index[group + 1 + gi];
        }
        // This is the offset within a 16-value block. For example, data block 0x200 with low
        // nibble 5 gives 0x205.
        return dataBlock + (c & 0xf);
    }

    /**
     * Gets a trie index.
     *
     * @param c value to get the trie index for.
     * @return Index into the values array, which contains the values for a code point.
     */
    abstract public int getIndex(int c);
}
