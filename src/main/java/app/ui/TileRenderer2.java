/*
 * Decodes partitioned residue data from a packet's bit stream and adds it into per-channel float
 * arrays. renderMulti first packs the channels flagged non-zero to the front of pcmf and passes
 * their count to renderTiles in mode 0. renderTiles splits begin..end into partitions of
 * partitionSize and, on stage 0, reads one class word per channel for each group of partitions.
 * Each stage then decodes the partitions whose class has that stage's bit, using the codebook
 * chosen by class and stage. Class words live in the static tileBuffers across stages and calls,
 * so the method is synchronized.
 */
package app.ui;

public class TileRenderer2 extends ResidueBase {
    /**
     * Indexed [channel][word][position]; each word slot holds the int[] taken from partwordTable,
     * one class per partition. Grown on demand, never shrunk.
     */
    public static int[][][] tileBuffers;
    public static int[][] tileMap;

    static {
        // Starts with two channel slots; renderTiles replaces the outer array when more channels
        // are needed.
        TileRenderer2.tileBuffers = new int[2][][];
    }

    public static synchronized int renderTiles(DecodePacket packet, Object vb, float[][] pcmf, int ch, int mode) {
        // vb must be a ResidueLookup, or the cast throws ClassCastException.
        final ResidueLookup info = (ResidueLookup) vb;
        final ResidueSetup mapping = info.setup;
        final int n = mapping.partitionSize;
        final int n2 = info.phrasebook.vectorDimension;
        // partitions in the residue range, and phrasebook words needed to cover them
        final int partitions = (mapping.end - mapping.begin) / n;
        // Example: begin 0, end 256 and partitionSize 32 give 8 partitions; with 3 classes per
        // word, (8 + 2) / 3 = 3 words, the ceiling of 8 / 3.
        final int n3 = (partitions + n2 - 1) / n2;
        // A new outer array has every channel slot null, so the loop below rebuilds each one.
        if (TileRenderer2.tileBuffers.length < ch) {
            TileRenderer2.tileBuffers = new int[ch][][];
        }
        for (int i = 0; i < ch; ++i) {
            final int[][][] tileBuffers = TileRenderer2.tileBuffers;
            final int n4 = i;
            // Buffers from earlier calls are kept when they already hold at least n3 words.
            if (tileBuffers[n4] == null || tileBuffers[n4].length < n3) {
                TileRenderer2.tileBuffers[i] = new int[n3][];
            }
        }
        // Each stage is a full pass over all partitions, and bit j of a class's stageMask decides
        // whether stage j touches that partition.
        for (int j = 0; j < info.stages; ++j) {
            int n5 = 0;
            int n6 = 0;
            while (n5 < partitions) {
                // Class words are read only on stage 0 and reused by later stages, which is why
                // they stay in tileBuffers through the stage loop.
                if (j == 0) {
                    for (int k = 0; k < ch; ++k) {
                        // Channels are read in turn for the same word index, so the stream carries
                        // one word per channel before any residue for those partitions.
                        final int decodeCodeword = info.phrasebook.decodeCodeword(packet.bits);
                        if (decodeCodeword == -1) {
                            return 0;
                        }
                        // A null entry ends decoding; otherwise the entry supplies the classes of
                        // the next n2 partitions.
                        TileRenderer2.tileBuffers[k][n6] = info.partwordTable[decodeCodeword];
                        if (TileRenderer2.tileBuffers[k][n6] == null) {
                            return 0;
                        }
                    }
                }
                // l walks the classes inside the current word, and the n5 < partitions test stops
                // a partly used last word; in the 8-partition, 3-per-word example the third word
                // uses 2.
                for (int l = 0; l < n2 && n5 < partitions; ++l) {
                    for (int n7 = 0; n7 < ch; ++n7) {
                        // Example: partition 2 with partitionSize 32 and begin 0 starts at index
                        // 64.
                        final int n8 = n5 * n + mapping.begin;
                        final int partClass = TileRenderer2.tileBuffers[n7][n6][l];
                        // Example: a stageMask of 5, binary 101, has partitions of that class
                        // decoded on stages 0 and 2 only.
                        if ((mapping.stageMask[partClass] & 0x1 << j) != 0x0) {
                            // A null codebook leaves the partition unchanged in this stage and
                            // reads no bits.
                            final ResidueDecoder codebook = info.codebooks[info.bookIndex[partClass][j]];
                            if (codebook != null) {
                                // Mode 0 hands the whole partition to the codebook's
                                // decodeResidue; a mode other than 0 or 1 decodes nothing.
                                if (mode == 0) {
                                    if (codebook.decodeResidue(pcmf[n7], n8, packet.bits, n) == -1) {
                                        return 0;
                                    }
                                }
                                else if (mode == 1) {
                                    final float[] array = pcmf[n7];
                                    final BitReader2 bits = packet.bits;
                                    // Mode 1 reads codewords until n values have been added, each
                                    // adding vectorDimension consecutive residueValues entries
                                    // starting at codeword times dimension.
                                    if (codebook.vectorDimension > 8) {
                                        for (int decodeCodeword2 = 0; decodeCodeword2 < n; ) {
                                            final int decodeCodeword3 = codebook.decodeCodeword(bits);
                                            if (decodeCodeword3 == -1) {
                                                return 0;
                                            }
                                            // Example: codeword 4 with dimension 10 adds
                                            // residueValues[40] to [49] to the next ten indices.
                                            for (int n9 = decodeCodeword3 * codebook.vectorDimension, n10 = 0; n10 < codebook.vectorDimension; ++n10) {
                                                final int n11 = n8 + decodeCodeword2++;
                                                array[n11] += codebook.residueValues[n9 + n10];
                                            }
                                        }
                                    }
                                    else {
                                        for (int decodeCodeword4 = 0; decodeCodeword4 < n; ) {
                                            final int decodeCodeword5 = codebook.decodeCodeword(bits);
                                            if (decodeCodeword5 == -1) {
                                                return 0;
                                            }
                                            final int vectorDimension = codebook.vectorDimension;
                                            // Example: dimension 3 and codeword 5 give n12 = 15;
                                            // cases 3 and 2 add residueValues[15] and [16], and
                                            // the line after the switch adds [17].
                                            final int n12 = decodeCodeword5 * vectorDimension;
                                            int offset = 0;
                                            // falls through so that a dimension of k adds k values
                                            switch (vectorDimension) {
                                                case 1:
                                                    break;
                                                case 8: {
                                                    final int n13 = decodeCodeword4++;
                                                    final int n14 = n8 + n13;
                                                    array[n14] += codebook.residueValues[n12 + offset++];
                                                }
                                                case 7: {
                                                    final int n15 = decodeCodeword4++;
                                                    final int n16 = n8 + n15;
                                                    array[n16] += codebook.residueValues[n12 + offset++];
                                                }
                                                case 6: {
                                                    final int n17 = decodeCodeword4++;
                                                    final int n18 = n8 + n17;
                                                    array[n18] += codebook.residueValues[n12 + offset++];
                                                }
                                                case 5: {
                                                    final int n19 = decodeCodeword4++;
                                                    final int n20 = n8 + n19;
                                                    array[n20] += codebook.residueValues[n12 + offset++];
                                                }
                                                case 4: {
                                                    final int n21 = decodeCodeword4++;
                                                    final int n22 = n8 + n21;
                                                    array[n22] += codebook.residueValues[n12 + offset++];
                                                }
                                                case 3: {
                                                    final int n23 = decodeCodeword4++;
                                                    final int n24 = n8 + n23;
                                                    array[n24] += codebook.residueValues[n12 + offset++];
                                                }
                                                case 2: {
                                                    final int n25 = decodeCodeword4++;
                                                    final int n26 = n8 + n25;
                                                    array[n26] += codebook.residueValues[n12 + offset++];
                                                    break;
                                                }
                                                // Dimensions outside 1 to 8 add nothing and go
                                                // straight to the next codeword.
                                                default:
                                                    continue;
                                            }
                                            // Adds the vector's last value; for dimension 1 this
                                            // is the only value, at offset 0.
                                            final int n27 = decodeCodeword4++;
                                            final int n28 = n8 + n27;
                                            array[n28] += codebook.residueValues[n12 + offset];
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The partition index advances once per class, after every channel has handled
                    // that partition.
                    ++n5;
                }
                // The word index moves on after up to n2 partitions.
                ++n6;
            }
        }
        // Every exit, including the early stops on a failed codeword or null entry, returns 0.
        return 0;
    }

    @Override
    public int renderMulti(final DecodePacket packet, final Object vb, final float[][] pcmf, final int[] nonZero, final int ch) {
        // Channels with a zero flag are dropped by moving later arrays down within pcmf itself, so
        // the caller's array is reordered. Example: flags {0, 1, 1} make pcmf[0] and pcmf[1] the
        // former second and third arrays, with n2 = 2.
        int n2 = 0;
        for (int i = 0; i < ch; ++i) {
            if (nonZero[i] != 0) {
                pcmf[n2++] = pcmf[i];
            }
        }
        // With no active channels, nothing is read from the packet.
        if (n2 == 0) {
            return 0;
        }
        // This path always decodes in mode 0.
        return renderTiles(packet, vb, pcmf, n2, 0);
    }
}
