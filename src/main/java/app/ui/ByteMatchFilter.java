package app.ui;

/**
 * Accepts entries whose species is 132, or whose current or default queue id
 * matches the filter value.
 *
 */
public final class ByteMatchFilter extends FlagMatcherBase {

    @Override
    public final boolean matches(PokemonData pokemon, Definition definition) {
        byte expected;
        // Species 132 passes regardless of queue; a null entry is always rejected.
        return pokemon != null
                && (pokemon.species == 132 || definition.currentQueue.code == (expected = matchValue) || definition.defaultQueue.code == expected);
    }

    /**
     * Constructs a new filter.
     * 
     * @param type
     *            the value that must match.
     */
    public ByteMatchFilter(final byte type) {
        // 7 is the flag passed up to the base matcher; type becomes the match value.
        super((byte) 7, type);
    }
}
