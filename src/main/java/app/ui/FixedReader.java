/*
 * Decodes a fixed-point float (raw int divided by 4096) and skips the next int.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class FixedReader {
  public final float value;

  public FixedReader(final ByteBuffer buffer) {
    // For example, a raw 8192 gives 2.0.
    this.value = buffer.getInt() / 4096.0F;
    // Read and dropped, so the buffer ends up 8 bytes further on.
    buffer.getInt();
  }
}
