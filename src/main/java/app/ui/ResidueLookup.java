package app.ui;

/**
 * A residue's decode state as TileRenderer2 reads it: its setup, the classification codebook
 * (phrasebook) and the words it decodes to, the number of stages and the codebook of each
 * partition class and stage. The code doesn't give this class; these are the fields its caller uses.
 */
public final class ResidueLookup {
    public ResidueSetup setup;
    public ResidueDecoder phrasebook;
    public int stages;
    public int[][] partwordTable;
    public ResidueDecoder[] codebooks;
    public int[][] bookIndex;
}
