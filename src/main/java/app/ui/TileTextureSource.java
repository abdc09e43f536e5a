package app.ui;

import java.util.Map;

/** Stand-in (see BlankRomSource): a map tile texture of GbaRom's tile table, at mapId with the frame its id picks. */
public final class TileTextureSource extends BlankRomSource {
    public TileTextureSource(int mapId, GbaRom rom, Map<Short, TileFrame> frames, short frameId) {
        super(rom);
    }
}
