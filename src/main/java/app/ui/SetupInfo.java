package app.ui;

/**
 * A Vorbis stream's setup as the decoder copy reads it (AudioBuffer.activeMixer, FloorOneDecoder):
 * the two block sizes, the codebook count and the decoded codebooks. The code doesn't give it;
 * these are the fields its callers use.
 */
public final class SetupInfo {
    /** The short and the long block size. */
    public final int[] sizes = new int[2];
    /** The number of codebooks; a floor's book offsets must stay below it. */
    public int limit;
    public ResidueDecoder[] codecs;
}
