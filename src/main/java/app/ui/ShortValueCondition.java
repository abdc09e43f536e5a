/*
 * A command of kind 20 that matches when the slot value for the data's markings equals a fixed
 * short; it serialises as the kind byte followed by that value.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class ShortValueCondition extends Command {

    public final short value;

    public ShortValueCondition(final short n) {
        super((byte)20);
        this.value = n;
    }

    @Override
    public final boolean matches(final PokemonData pokemonData, final Definition pokemon) {
        return pokemon.getSlotValue(pokemonData.markings) == this.value;
    }

    @Override
    public final void write(final ByteBuffer buffer) {
        buffer.put(this.kind);
        buffer.putShort(this.value);
    }

}
