package app.ui;

/**
 * Binary file with filename.
 */
public final class RawAsset {
    
    /**
     * File bytes.
     */
    public final byte[] payload;
    
    /**
     * Asset name.
     */
    public final String assetName;
    
    /**
     * Flag given by the caller; this class only stores it and does not act on it.
     */
    public final boolean compressed;

    /**
     * Create new instance.
     * 
     * @param data file bytes
     * @param name asset name
     */
    public RawAsset(byte[] data, String name, boolean compressed) {
        // The array is kept as passed, so later changes by the caller show through payload.
        this.payload = data;
        this.assetName = name;
        this.compressed = compressed;
    }
}
