package app.ui;

/**
 * The palette slot of a tile bitmap file; the bitmap block carries none, the colours come from the
 * palette file that is decoded beside it (ColorTableReader).
 */
public final class PaletteData {
}
