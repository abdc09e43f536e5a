package app.ui;

/**
 * A residue's setup as TileRenderer2 reads it: the coded range [begin, end), the partition size
 * and, per partition class, the bit mask of the stages that carry residue. The code doesn't give
 * this class; these are the fields its caller uses.
 */
public final class ResidueSetup {
    public int begin;
    public int end;
    public int partitionSize;
    public int[] stageMask;
}
