package app.ui;

import java.nio.ByteBuffer;

/**
 * Reads an int, a 16.16 fixed-point value, two skipped shorts and a second 16.16 fixed-point
 * value, then skips 20 bytes. Each fixed-point value stores its fraction before its integer part.
 */
public final class PieceParams {
  public final int version;
  public final float offsetX;
  public final float offsetY;

  public PieceParams(ByteBuffer data) {
    data.position();
    version = data.getInt();
    int part1 = data.getShort() & 0xffff;
    int part2 = data.getShort();
    // The fraction is unsigned and the integer part is signed; for example, 0x8000 with 1 gives
    // 1.5, and 0x8000 with -1 gives -0.5.
    offsetX = part1 / 65536.0f + part2;
    data.getShort();
    data.getShort();
    part1 = data.getShort() & 0xffff;
    part2 = data.getShort();
    offsetY = part1 / 65536.0f + part2;
    // Skip the trailing 20 bytes so the buffer ends up after this record.
    data.position(data.position() + 20);
  }
}
