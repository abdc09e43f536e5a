package app.ui;

// claimed by data
/**
 * A DS cartridge's system state (RomCartridge.sysState, getSysState()): RomCartridge declares it.
 * No file builds, reads or implements it beyond that declaration, and no DS game reader (a
 * RomCartridge subclass) is part of this program, so it holds nothing.
 */
public final class SysState {
}
