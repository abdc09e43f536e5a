package app.ui;

// claimed by data
/**
 * The header byte that marks compressed data in a cartridge image (Decompressor.compressedSize):
 * 0x10, the LZ77 form that Decompressor.decompress inflates.
 */
public final class DataTag {
    public static final DataTag COMPRESSED = new DataTag((byte) 0x10);

    public final byte marker;

    private DataTag(byte marker) {
        this.marker = marker;
    }
}
