package app.ui;

import org.lwjgl.system.MemoryUtil;

public abstract class MemoryReader {
  // Reads an int through the pointer stored at base + offset.
  public static int readInt(long base, long offset) {
    return MemoryUtil.memGetInt(MemoryUtil.memGetAddress(base + offset));
  }
}
