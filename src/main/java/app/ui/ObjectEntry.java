/*
 * Decodes a six-byte entry from a buffer: a type byte, a flags byte and two shorts. The shorts
 * pack a signed offset, option bits, an index, a level, an extent and a size code. The two bit
 * widths come from flag bits 6–7 together with the size code.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class ObjectEntry implements Comparable {
  public short bitsA;
  public short bitsB;
  public final byte type;
  public final byte level;
  public final byte extent;
  public int index;
  public boolean isPresent;
  public int length;
  public int offset;
  public boolean isPacked;
  public boolean isInterleaved;

  @Override
  public final int compareTo(Object other) {
    // Orders by level, with the higher level first.
    return ((ObjectEntry) other).level - level;
  }

  public ObjectEntry(ByteBuffer buffer) {
    type = (byte) (buffer.get() & 255);
    byte shape = buffer.get();
    // When bit 0 is set, bit 1 gives isPresent; when it is clear, bits 12 and 13 of the next short
    // give the packing flags.
    boolean type = (shape & 1) != 0;
    if (type) isPresent = (shape & 2) != 0;
    byte type2 = (byte) (shape >> 6 & 3);
    short shape3 = buffer.getShort();
    // 9-bit signed value
    int raw = shape3 & 511;
    offset = raw;
    // Example: raw 500 becomes 500 - 512 = -12.
    if (raw >= 256) offset = raw - 512;
    if (!type) {
      isPacked = (shape3 >> 12 & 1) != 0;
      isInterleaved = (shape3 >> 13 & 1) != 0;
    }
    byte sizeCode = (byte) (shape3 >> 14 & 3);
    short shape5 = buffer.getShort();
    // Bits 0–9 hold the index, bits 10–11 the level and bits 12–15 the extent.
    index = shape5 & 1023;
    level = (byte) (shape5 >> 10 & 3);
    extent = (byte) (shape5 >> 12 & 15);

    // Mode 0 gives equal widths, mode 1 makes A the wider and mode 2 makes B the wider; mode 3
    // leaves both at 0.
    switch (type2) {
    case 0:
      switch (sizeCode) {
      case 0:
        bitsA = 8;
        bitsB = 8;
        break;
      case 1:
        bitsA = 16;
        bitsB = 16;
        break;
      case 2:
        bitsA = 32;
        bitsB = 32;
        break;
      case 3:
        bitsA = 64;
        bitsB = 64;
        break;
      }
      break;
    case 1:
      switch (sizeCode) {
      case 0:
        bitsA = 16;
        bitsB = 8;
        break;
      case 1:
        bitsA = 32;
        bitsB = 8;
        break;
      case 2:
        bitsA = 32;
        bitsB = 16;
        break;
      case 3:
        bitsA = 64;
        bitsB = 32;
        break;
      }
      break;
    case 2:
      switch (sizeCode) {
      case 0:
        bitsA = 8;
        bitsB = 16;
        break;
      case 1:
        bitsA = 8;
        bitsB = 32;
        break;
      case 2:
        bitsA = 16;
        bitsB = 32;
        break;
      case 3:
        bitsA = 32;
        bitsB = 64;
        break;
      }
      break;
    }
  }
}
