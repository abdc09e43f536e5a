package app.ui;

// claimed by data
/**
 * A DS cartridge's sound system (RomCartridge.audio): RomCartridge declares the field.
 * No file builds, reads or implements it beyond that declaration, and no DS game reader (a
 * RomCartridge subclass) is part of this program, so it holds nothing: entries (TransitRoute.reset's
 * tile infos, by sprite index) stays empty.
 */
public final class AudioSystem {
    public TileInfo[] entries = new TileInfo[0];
}
