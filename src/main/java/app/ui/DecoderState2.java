/*
 * Per-decode scratch state: a table reference with depth, bit and size counters, three 65-entry
 * arrays and two 63-entry arrays, each allocated once here.
 */
package app.ui;

public final class DecoderState2
{
    public int depth;
    public int bitCount;
    public HuffmanDecoder table;
    public int tableSize;
    public final int[] codeLengths;
    public final int[] codes;
    public final int[] symbols;
    public final int[] offsets;
    public final int[] bits;
    
    public DecoderState2() {
        this.codeLengths = new int[65];
        this.codes = new int[65];
        this.symbols = new int[65];
        this.offsets = new int[63];
        this.bits = new int[63];
    }
}
