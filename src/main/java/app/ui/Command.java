package app.ui;

import java.nio.ByteBuffer;

/**
 * A search filter on monsters, used by the PC box, trade and broker searches. The kind byte names
 * the filter on the wire, followed by its arguments (PacketCodecs reads them back by code).
 */
public abstract class Command {
    public final byte kind;

    public Command(byte kind) {
        this.kind = kind;
    }

    /** True when the monster passes; a filter that only the server applies lets every one pass. */
    public boolean matches(PokemonData data, Definition definition) {
        return true;
    }

    /** Writes the kind byte and the filter's arguments. */
    public abstract void write(ByteBuffer buffer);

    /** Of several kind-10 filters only the one with the lowest priority is kept. */
    public int getPriority() {
        return 0;
    }

    /** True when the filter can match nothing, so the search is answered empty without a request. */
    public boolean isEnabled() {
        return false;
    }
}
