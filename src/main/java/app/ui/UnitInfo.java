package app.ui;

// claimed by data
/**
 * What a DS cartridge finds for a unit id (RomCartridge.findUnit(short)): only the abstract
 * method names it.
 * No file builds, reads or implements it beyond that declaration, and no DS game reader (a
 * RomCartridge subclass) is part of this program, so it holds nothing.
 */
public final class UnitInfo {
}
