package app.ui;

import java.io.InputStream;

import javazoom.jl.decoder.Bitstream;
import javazoom.jl.decoder.BitstreamException;
import javazoom.jl.decoder.Header;

/**
 * The MP3 frame reader that the decoder copy (Processor, its stages and channel nodes) reads
 * from. The code doesn't give it; it hands on to jlayer's Bitstream, which does that work.
 */
public final class BitReader {
    public final Bitstream stream;
    /** Bitstream reads every frame into one Header, so one Context2 follows it. */
    public Context2 current;

    public BitReader(InputStream input) {
        this.stream = new Bitstream(input);
    }

    /** The next frame's header, or null at the end of the stream. */
    public Context2 readFrame() throws BitstreamException {
        Header header = this.stream.readFrame();
        if (header == null) {
            return null;
        }
        if (this.current == null || this.current.header != header) {
            this.current = new Context2(header);
        } else {
            this.current.refresh();
        }
        return this.current;
    }

    public int readBits(int count) {
        return this.stream.readBits(count);
    }

    /** Done with the current frame; the next readFrame reads a new one. */
    public void finishFrame() {
        this.stream.closeFrame();
    }

    public void close() throws BitstreamException {
        this.stream.close();
    }
}
