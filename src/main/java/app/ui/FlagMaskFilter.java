/*
 * Filter that matches when the pokerus field has every bit of the mask set.
 */
package app.ui;

public final class FlagMaskFilter extends FlagMatcherBase {
    public FlagMaskFilter(byte b) {
        super((byte) 34, b);
    }

    @Override
    public final boolean matches(PokemonData p, Definition throwerEq) {
        byte b;
        // A mask of 0 matches every value.
        return (p.pokerus & (b = this.mask)) == b;
    }
}
