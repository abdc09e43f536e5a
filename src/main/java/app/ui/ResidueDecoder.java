/*
 * Decodes a residue block in two phases: one codeword per vector is read through a Huffman
 * codebook, then the matching codebook values are added into the output. Each codeword lookup
 * first peeks up to codewordBits bits into a table. The table either gives a finished entry or a
 * tree node, and from a node the lookup walks the tree one bit at a time. Invalid or exhausted
 * input returns -1.
 */
package app.ui;

public final class ResidueDecoder {
    public Codebook codebook;
    public float[] residueValues;
    public int[] entryOffsets = new int[15];
    public int gain;
    public int vectorDimension;
    public ScratchBuffer scratch = new ScratchBuffer();

    /**
     * Splits length into length / vectorDimension vectors, and any remainder is not decoded. A
     * failed codeword returns -1 before any output is written, because accumulation starts only
     * after every codeword has decoded.
     */
    public final synchronized int decodeResidue(float[] output, int offset, BitReader2 reader, int length) {
        int vectorCount = length / vectorDimension;

        if (entryOffsets.length < vectorCount) {
            entryOffsets = new int[vectorCount];
        }

        // Phase 1: decode codewords
        for (int vec = 0; vec < vectorCount; vec++) {
            int entry = decodeCodeword(reader);
            if (entry == -1)
                return -1;
            // Records where each entry's row starts in residueValues, e.g. entry 5 with dimension
            // 4 starts at 20.
            entryOffsets[vec] = entry * vectorDimension;
        }

        // Phase 2: accumulate values from codebook
        int outIdx = offset;
        // Output is dimension-major: with 3 vectors and dimension 2, the first three slots get
        // dimension 0 of vectors 0..2 and the next three get dimension 1.
        for (int dim = 0; dim < vectorDimension; dim++) {
            for (int vec = 0; vec < vectorCount; vec++) {
                int codeOffset = entryOffsets[vec] + dim;
                output[outIdx + vec] += residueValues[codeOffset];
            }
            outIdx += vectorCount;
        }

        return 0;
    }

    public final int decodeCodeword(BitReader2 reader) {
        int entry = 0;
        Codebook cb = this.codebook;
        BitReader2 r = reader;

        // Fast path: use lookup table indexed by peeked bits
        int maxBits = cb.codewordBits;
        int savedByte = r.bytePos;
        int savedBit = r.bitPos;
        int bitsNeeded = maxBits + savedBit;
        int mask = BitReader2.MASKS[maxBits];

        int peekedBits;
        // Near the end of input the table peek is skipped by setting peekedBits to -1, and
        // decoding falls through to the bit walk from the root.
        if (r.byteCount + 4 >= r.limit &&
                MathUtil3.centerOffset(bitsNeeded, 1, 8, r.byteCount) >= r.limit) {
            peekedBits = -1;
        } else {
            peekedBits = (r.buffer[savedByte] & 0xFF) >>> savedBit;
            if (bitsNeeded > 8) {
                peekedBits |= (r.buffer[savedByte + 1] & 0xFF) << (8 - savedBit);
                if (bitsNeeded > 16) {
                    peekedBits |= (r.buffer[savedByte + 2] & 0xFF) << (16 - savedBit);
                    if (bitsNeeded > 24) {
                        peekedBits |= (r.buffer[savedByte + 3] & 0xFF) << (24 - savedBit);
                        if (bitsNeeded > 32 && savedBit != 0) {
                            peekedBits |= (r.buffer[savedByte + 4] & 0xFF) << (32 - savedBit);
                        }
                    }
                }
            }
            peekedBits &= mask;
        }

        if (peekedBits >= 0) {
            // A value of zero or less is a finished entry stored negated; a positive value is a
            // tree node where the walk resumes. Example: savedBit 3 and a length of 7 give
            // totalBits 10, which advances one byte and leaves bitPos at 2.
            entry = cb.values[peekedBits];
            int totalBits = cb.lengths[peekedBits] + savedBit;
            r.bytePos += totalBits / 8;
            r.byteCount = r.byteCount + totalBits / 8;
            r.bitPos = totalBits & 7;
            if (entry <= 0) {
                return -entry;
            }
        }

        // Slow path: continue down the Huffman tree bit by bit
        do {
            int bit = -1;
            // Past the limit the position still advances but bit stays -1, which ends the walk
            // with -1.
            if (r.byteCount < r.limit) {
                bit = (r.buffer[r.bytePos] >> r.bitPos) & 1;
                r.bitPos++;
                if (r.bitPos > 7) {
                    r.bitPos = 0;
                    r.bytePos++;
                    r.byteCount = r.byteCount + 1;
                }
            } else {
                r.bitPos++;
                if (r.bitPos > 7) {
                    r.bitPos = 0;
                    r.bytePos++;
                    r.byteCount = r.byteCount + 1;
                }
            }
            switch (bit) {
                case 0:
                    entry = cb.leftChildren[entry];
                    continue;
                case 1:
                    entry = cb.rightChildren[entry];
                    continue;
            }
            return -1;
        } while (entry > 0);

        // Leaves are stored as non-positive values, so the loop stops on one and negating it gives
        // the entry index.
        return -entry;
    }
}
