package app.ui;

import java.nio.ByteBuffer;

/**
 * One map of a map bank in a GBA cartridge (GbaRom fills ObjectCacheRegistry.entries[bank][map]
 * from the bank's header pointers). No caller reads a field of the header yet, so only its bank,
 * map and place in the image are kept.
 */
public final class RegistryEntry {
    public final int bank;
    public final int map;
    public final int offset;

    /** The map's title in EventTrackerPanel's grid. The code gives no map names: its bank and number. */
    public final String getTitle() {
        return this.bank + "." + this.map;
    }

    public RegistryEntry(int bank, int map, ByteBuffer buffer, GbaRom rom) {
        this.bank = bank;
        this.map = map;
        this.offset = buffer.position();
    }
}
