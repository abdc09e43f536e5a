package app.ui;

import javazoom.jl.decoder.Header;

/**
 * One MP3 frame's header as the decoder copy (Processor, PipelineExecutor, the stages) reads it,
 * taken from jlayer's Header that BitReader reads. refresh reads the fields again when jlayer
 * reuses the Header for the next frame.
 */
public final class Context2 {
    /** Sample rates by MPEG version (row) and rate index (column), the standard MPEG table. */
    public static final int[][] table = {
            {22050, 24000, 16000, 1},
            {44100, 48000, 32000, 1},
            {11025, 12000, 8000, 1}};

    public final Header header;
    /** The channel mode (3: one channel), under the names Processor and PipelineExecutor read it by. */
    public int channels, depth;
    public int row, column;
    /** The layer (1, 2 or 3), which picks Processor's stage. */
    public int stageIndex;
    /** Subbands the frame codes, and where intensity stereo starts. */
    public int nodeCount, fixedNodes;
    /**
     * The frame's checksum: jlayer checks it itself and doesn't hand the stored value on, so the
     * register and the stamp start equal each frame.
     */
    public final Crc16 checksum = new Crc16();
    public short stamp;

    public Context2(Header header) {
        this.header = header;
        refresh();
    }

    public void refresh() {
        this.channels = this.depth = this.header.mode();
        this.row = this.header.version();
        this.column = this.header.sample_frequency();
        this.stageIndex = this.header.layer();
        this.nodeCount = this.header.number_of_subbands();
        this.fixedNodes = this.header.intensity_stereo_bound();
        this.checksum.crc = -1;
        this.stamp = -1;
    }

    public int getMode() {
        return this.header.mode();
    }

    public int getSampleRate() {
        return this.header.frequency();
    }
}
