/*
 * Streams sample bytes from a WAV source through libGDX's Wav.WavInputStream, configuring the
 * output with the stream's channel count, sample rate and bit depth. Closing drops the stream, and
 * the next read reopens the file and configures the output again.
 */
package app.ui;

import com.badlogic.gdx.backends.lwjgl3.audio.Wav;
import java.io.IOException;

public final class WavReader2 extends AudioStreamBase {
   public Wav.WavInputStream stream;

   public WavReader2(AudioOutput backend, Source2 source) {
      super(backend, source);
      this.stream = new Wav.WavInputStream(source);
      // Setup is skipped when the backend is disabled, but the stream is still opened, so the
      // header is read either way.
      if (!backend.disabled) {
         this.setup(this.stream.channels, this.stream.sampleRate, this.stream.bitDepth);
      }
   }

   @Override
   public final int read(byte[] buffer) {
      // the stream is reopened lazily after close()
      if (this.stream == null) {
         this.stream = new Wav.WavInputStream(this.file);
         this.setup(this.stream.channels, this.stream.sampleRate, this.stream.bitDepth);
      }

      int count;
      try {
         count = this.stream.read(buffer);
      } catch (IOException e) {
         // An IOException is wrapped in an unchecked NestedIterationException that names the file.
         throw new NestedIterationException("Error reading WAV file: " + this.file, e);
      }

      return count;
   }

   @Override
   public final void close() {
      StreamUtils.closeQuietly(this.stream);
      this.stream = null;
   }
}
