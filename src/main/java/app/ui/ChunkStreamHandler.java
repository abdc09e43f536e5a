/*
 * Reads one message that either clears the HUD's pending windows (type 2) or carries one chunk of
 * a byte stream. Chunks gather in the static pendingStream until a final chunk. The bytes are then
 * decoded into a Bitmap and queued on the HUD as a background texture for the chunk's channel.
 * read must run before apply.
 */
package app.ui;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class ChunkStreamHandler extends BaseRecord {
  /**
   * Static so that chunks from separate messages add up: sequence 0 starts a new buffer and a
   * final chunk clears it.
   */
  public static ByteArrayOutputStream pendingStream;

  public byte msgType;
  public byte channel;
  public int sequence;
  public boolean isFinal;
  public byte[] payload;

  @Override
  public void read() {
    this.msgType = this.reader.get();
    if (this.msgType != 2) {
      this.channel = this.reader.get();
      this.sequence = this.reader.get() & 255;
      this.isFinal = this.reader.get() == 1;
      // The length is an unsigned 16-bit value, so a chunk holds at most 65535 bytes.
      int size = this.reader.getShort() & '\uffff';
      byte[] data = new byte[size];
      this.reader.get(data);
      this.payload = data;
    }
  }

  @Override
  public void apply() {
    if (this.msgType == 2) {
      HudScreen hud = ((GameHandler)this.getAttachment()).game.hud;
      if (hud != null) {
        hud.clearPendingWindows();
      }
    } else {
      if (this.sequence == 0) {
        pendingStream = new ByteArrayOutputStream();
      }

      OutputStream stream;
      // A chunk that arrives before any sequence-0 chunk finds no buffer and is dropped.
      if ((stream = pendingStream) != null) {
        try {
          stream.write(this.payload);
        } catch (IOException e) {
          e.printStackTrace();
        }

        if (this.isFinal) {
          byte[] bytes = pendingStream.toByteArray();
          pendingStream = null;
          Bitmap bitmap = new Bitmap(bytes, 0, bytes.length);
          GameHandler handler = (GameHandler)this.getAttachment();
          byte chunkChannel = this.channel;
          HudScreen hud = handler.game.hud;
          if (hud != null) {
            hud.queueBackgroundTexture(bitmap, chunkChannel);
          }
        }

      }
    }
  }
}
