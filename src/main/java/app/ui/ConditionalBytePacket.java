package app.ui;

import java.nio.ByteBuffer;

/**
 * A one-byte command of kind 22 that applies to any data whose species is not 132.
 */
public final class ConditionalBytePacket extends Command {

    public ConditionalBytePacket() {
        super((byte)22);
    }

    @Override
    public final boolean matches(PokemonData data, Definition pokemonMetadata) {
        return data.species != 132;
    }

    @Override
    public final void write(ByteBuffer channel) {
        // Only the kind byte is written; the command has no payload.
        channel.put(this.kind);
    }
}
