package app.ui;

public final class TileLayer {
    public final PokemonData layer;
    public final Nature mapping;
    public final short[] codes;

    public TileLayer(final PokemonData layer, final Nature mapping, final short[] codes) {
        // codes must have exactly one entry per Cell2 value; any other length throws.
        if (codes.length == Cell2.VALUES.length) {
            this.layer = layer;
            this.mapping = mapping;
            this.codes = codes;
            return;
        }
        throw new IllegalArgumentException();
    }
}
