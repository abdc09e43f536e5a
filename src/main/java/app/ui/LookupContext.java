package app.ui;

import java.nio.ByteBuffer;

// claimed by data
/**
 * An opened cartridge image as RomRegistry and the text loaders see it (GbaRom): its bytes, read
 * little-endian from position 0 in a view of their own.
 */
public interface LookupContext {
    ByteBuffer newRomView();
}
