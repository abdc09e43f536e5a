package app.ui;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

// claimed by data
/**
 * One wave of a cartridge's sound archive (PackIndex.openEntry): the wave header, then its
 * samples. Encoding 0 is 8-bit PCM, 1 is 16-bit PCM and 2 is 4-bit IMA ADPCM, whose data starts
 * with the initial predictor and step index. dataSize is the size of the 16-bit (or, for 8-bit
 * PCM, 8-bit) sample data that SoundPlayer writes into a WAV image.
 */
public final class SoundEntry {
    /** IMA ADPCM step index change per nibble magnitude. */
    public static final int[] INDEX_TABLE = {-1, -1, -1, -1, 2, 4, 6, 8};
    /** IMA ADPCM quantizer step sizes. */
    public static final int[] STEP_TABLE = {
        7, 8, 9, 10, 11, 12, 13, 14, 16, 17, 19, 21, 23, 25, 28, 31, 34, 37, 41, 45, 50, 55, 60, 66, 73, 80,
        88, 97, 107, 118, 130, 143, 157, 173, 190, 209, 230, 253, 279, 307, 337, 371, 408, 449, 494, 544,
        598, 658, 724, 796, 876, 963, 1060, 1166, 1282, 1411, 1552, 1707, 1878, 2066, 2272, 2499, 2749,
        3024, 3327, 3660, 4026, 4428, 4871, 5358, 5894, 6484, 7132, 7845, 8630, 9493, 10442, 11487, 12635,
        13899, 15289, 16818, 18500, 20350, 22385, 24623, 27086, 29794, 32767};

    public final byte encoding;
    public final int sampleRate;
    public final int bitsPerSample;
    public final int dataSize;
    public final ByteBuffer data;
    public final int predictor;
    public final int stepIndex;

    public SoundEntry(ByteBuffer buffer) {
        this.encoding = buffer.get();
        // Loop flag, timer, loop start and loop length: the client plays a wave once.
        buffer.get();
        this.sampleRate = buffer.getShort() & 0xFFFF;
        buffer.getShort();
        buffer.getShort();
        buffer.getInt();
        if (this.encoding == 2) {
            this.predictor = buffer.getShort();
            this.stepIndex = buffer.getShort();
        } else {
            this.predictor = 0;
            this.stepIndex = 0;
        }
        this.data = buffer.slice().order(ByteOrder.LITTLE_ENDIAN);
        this.bitsPerSample = this.encoding == 0 ? 8 : 16;
        // ADPCM gives two 16-bit samples per byte, after the predictor written as the first one.
        this.dataSize = this.encoding == 2 ? 2 + this.data.limit() * 4 : this.data.limit();
    }

    /**
     * Decodes one 4-bit ADPCM sample (the low nibble of code); state.first is the predictor and
     * state.second the step index, both updated in place.
     */
    public static void decodeNibble(byte code, IntPair state) {
        int nibble = code & 0x0F;
        int step = STEP_TABLE[state.second];
        int diff = step >> 3;
        if ((nibble & 1) != 0) {
            diff += step >> 2;
        }
        if ((nibble & 2) != 0) {
            diff += step >> 1;
        }
        if ((nibble & 4) != 0) {
            diff += step;
        }
        int predictor = (nibble & 8) != 0 ? state.first - diff : state.first + diff;
        state.first = Math.max(-32768, Math.min(32767, predictor));
        state.second = Math.max(0, Math.min(STEP_TABLE.length - 1, state.second + INDEX_TABLE[nibble & 7]));
    }
}
