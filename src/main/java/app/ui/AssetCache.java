package app.ui;

/**
 * The asset cache that GameGlobals creates at class load. No file reads or fills it, so it holds
 * nothing yet.
 */
public final class AssetCache {
}
