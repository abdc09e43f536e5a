/*
 * Abstract record base with flags and a dirty marker; construction leaves the buffer unmoved.
 */
package app.ui;

import java.nio.ByteBuffer;

public abstract class ReadableRecord {
  public short flags;
  public boolean dirty;

  public ReadableRecord(ByteBuffer bb) {
    bb.position();
  }
}
