/*
 * Disposable source of short values that can be filled, bound, released and viewed.
 */
package app.ui;

import java.nio.ShortBuffer;

public interface ShortDataSource extends Disposable {
  int getSize();
  int getHandle();
  void fill(int offset, short[] data);
  ShortBuffer asShortBuffer(boolean b);
  void bind();
  void release();
}
