/*
 * Flag matcher created with kind 2 that accepts only a non-null pokemon whose nature stateId
 * equals targetFlag.
 */
package app.ui;

public final class SelectionFilter extends FlagMatcherBase {
    public SelectionFilter(final byte type) {
        super((byte) 2, type);
    }

    @Override
    public final boolean matches(final PokemonData pokemon, final Definition obj) {
        return pokemon != null && pokemon.nature.stateId == this.targetFlag;
    }
}
