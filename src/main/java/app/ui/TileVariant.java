package app.ui;

/**
 * The variant that battle terrains with variants (TileKind.hasVariants) are drawn in: BattleScene
 * shifts their backdrop and animation entries by its offset. The code gives nothing that picks a
 * variant, so the current one is the first (offset 0).
 */
public final class TileVariant {
    public static TileVariant current = new TileVariant(0);

    public final int offset;

    public TileVariant(int offset) {
        this.offset = offset;
    }

    public int getOffset() {
        return this.offset;
    }
}
