/*
 * Decodes the whole source as soon as the object is constructed. Frames are read one at a time,
 * each is decoded into the shared Output buffer, and that buffer is appended to a byte stream. At
 * end of input everything is uploaded once as 16-bit samples.
 */
package app.ui;

import java.io.ByteArrayOutputStream;

public final class AudioDecoder extends SoundSource {
    public AudioDecoder(AudioOutput header, Source2 source) {
        super(header);
        // A disabled header skips all decoding, so nothing is uploaded.
        if (header.disabled) return;
        ByteArrayOutputStream out = new ByteArrayOutputStream(4096);
        BitReader reader = new BitReader(source.read());
        Processor processor = new Processor();
        Output output = null;
        int channels = -1;
        int sampleRateHz = -1;
        while (true) {
            try {
                Context2 context2;
                // A null frame marks end of input. If no frame was ever read, channels and
                // sampleRateHz are still -1 when they are uploaded.
                if ((context2 = reader.readFrame()) == null) {
                    reader.close();
                    uploadBytes(out.toByteArray(), channels, 16, sampleRateHz);
                    return;
                }
                // The channel count and sample rate come only from the first frame. Mode 3 selects
                // mono; any other mode gives stereo.
                if (output == null) {
                    boolean is_mono = context2.getMode() == 3;
                    output = new Output(is_mono ? 1 : 2);
                    processor.setOutput(output);
                    sampleRateHz = context2.getSampleRate();
                    channels = is_mono ? 1 : 2;
                }
                // An error while decoding one frame is swallowed. The frame is still finished and
                // the buffer contents are still appended.
                try {
                    processor.process(reader, context2);
                } catch (Exception ignore) {
                }
                reader.finishFrame();
                out.write(output.getBuffer(), 0, output.length());
            } catch (Throwable throwable) {
                throw new NestedIterationException("Error reading audio data.", throwable);
            }
        }
    }
}
