/*
 * Parses one ADPCM block header from a ByteBuffer and exposes the block's sample bytes as a slice
 * of that buffer, beside a static decoder for single 4-bit codes. The constructor reads the header
 * fields in order, derives the byte length and the sample count from the block type, then cuts the
 * data out. decodeNibble keeps no state of its own: the IntPair carries the predictor in first and
 * the step index (0 to 88) in second from one call to the next, so codes must be fed in stream
 * order.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class AdpcmBlockReader {
    public static final int[] indexAdjust = new int[]{-1, -1, -1, -1, 2, 4, 6, 8, -1, -1, -1, -1, 2, 4, 6, 8};
    /**
     * Step sizes indexed by the step index; decodeNibble clamps that index to 0..88, one value per
     * entry here.
     */
    public static final int[] stepTable = new int[]{7, 8, 9, 10, 11, 12, 13, 14, 16, 17, 19, 21, 23, 25, 28, 31, 34, 37, 41, 45, 50, 55, 60, 66, 73, 80, 88, 97, 107, 118, 130, 143, 157, 173, 190, 209, 230, 253, 279, 307, 337, 371, 408, 449, 494, 544, 598, 658, 724, 796, 876, 963, 1060, 1166, 1282, 1411, 1552, 1707, 1878, 2066, 2272, 2499, 2749, 3024, 3327, 3660, 4026, 4428, 4871, 5358, 5894, 6484, 7132, 7845, 8630, 9493, 10442, 11487, 12635, 13899, 15289, 16818, 18500, 20350, 22385, 24623, 27086, 29794, 32767};
    public final byte blockType;
    public final int channels;
    public int predictor;
    public final int bitDepth;
    public int stepIndex;
    public final int dataSize;
    public ByteBuffer data;

    public AdpcmBlockReader(ByteBuffer adpcmBuffer) {
        super();
        this.blockType = adpcmBuffer.get();
        adpcmBuffer.get();
        this.channels = adpcmBuffer.getShort() & 0xFFFF;
        adpcmBuffer.getShort();
        int bits = AdpcmBlockReader.bitsFor(this.blockType);
        this.bitDepth = bits;
        // Length fields count 4-byte units: a short of 10 and an int of 3 give 40 + 12 = 52 bytes,
        // or 48 for type 2, which subtracts 4.
        int dataLength = ((adpcmBuffer.getShort() & 0xFFFF) * 4);
        int headerSize = this.blockType == 2 ? 16 : 12;
        if(this.blockType == 2) {
            dataLength = dataLength + adpcmBuffer.getInt() * 4 - 4;
            this.predictor = adpcmBuffer.getShort() & 0xFFFF;
            this.stepIndex = adpcmBuffer.get() & 0x7F;
        }
        else {
            dataLength = dataLength + adpcmBuffer.getInt() * 4;
        }

        if(this.blockType == 2) {
            // Type 2 data holds two 4-bit samples per byte, which gives the sample count.
            // The header's predictor is one more, the first.
            this.dataSize = dataLength * 2 + 1;
        }
        else {
            // Other block types store whole samples, and bitsFor gives 8 bits for type 0 and 16
            // otherwise, so 52 bytes hold 52 or 26 samples.
            this.dataSize = dataLength / (bits / 8);
        }

        ByteBuffer view = adpcmBuffer.duplicate().order(adpcmBuffer.order());
        this.data = view;
        // Position and limit are absolute offsets, so the header must start at index 0 of the
        // buffer; working on a duplicate leaves the caller's position where the header reads left
        // it.
        view.position(headerSize);
        view.limit(headerSize + dataLength);
        this.data = view.slice().order(adpcmBuffer.order());
    }

    public static void decodeNibble(byte nibble, IntPair state) {
        byte code = ((byte)(nibble & 15));
        int index = state.second;
        int step = AdpcmBlockReader.stepTable[index];
        // The difference is built from shifts of the step: for step 7 and code 5, diff = 0 + 1 + 7
        // = 8, added because bit 8 is clear, and the index then moves by indexAdjust[5] = 4.
        int diff = step >> 3;
        if((code & 1) != 0) {
            diff += step >> 2;
        }

        if((code & 2) != 0) {
            diff += step >> 1;
        }

        if((code & 4) != 0) {
            diff += step;
        }

        if((code & 8) != 0) {
            state.first -= diff;
        }
        else {
            state.first += diff;
        }

        if(state.first < -32768) {
            state.first = -32768;
        }

        if(state.first > 0x7FFF) {
            state.first = 0x7FFF;
        }

        int newIndex = index + AdpcmBlockReader.indexAdjust[code & 7];
        state.second = newIndex;
        if(newIndex < 0) {
            state.second = 0;
        }

        if(state.second > 88) {
            state.second = 88;
        }
    }

    public static int bitsFor(int adpcmNibble) {
        return adpcmNibble == 0 ? 8 : 16;
    }
}
