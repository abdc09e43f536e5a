package app.ui;

/**
 * A residue codebook as ResidueDecoder reads it: a lookup table of the entry and code length for each
 * peeked codewordBits-wide bit pattern, and the code tree's children for longer codes. The code doesn't
 * give this class: its plainest form from that caller, fields that the setup reader fills.
 */
public class Codebook {
    public int codewordBits;
    public int[] values;
    public int[] lengths;
    public int[] leftChildren;
    public int[] rightChildren;
}
