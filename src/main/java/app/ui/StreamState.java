/*
 * Mutable holder for a byte buffer with offset, length, limit, mark, and start and end times.
 */
package app.ui;

public final class StreamState {
  public byte[] data;
  public int offset;
  public int length;
  public int limit;
  public int mark;
  public long startTime;
  public long endTime;
}
