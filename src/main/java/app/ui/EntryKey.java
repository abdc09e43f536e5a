package app.ui;

// claimed by data
/**
 * The key of an entry a DS cartridge reads (RomCartridge.readEntry(EntryKey, int)): only the
 * abstract method names it.
 * No file builds, reads or implements it beyond that declaration, and no DS game reader (a
 * RomCartridge subclass) is part of this program, so it holds nothing.
 */
public final class EntryKey {
}
