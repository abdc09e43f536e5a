/*
 * Rule that matches a pokemon against a zone's special code, through the expected value kept by
 * the base class.
 */
package app.ui;

public final class ParityRule extends FlagMatcherBase {

    public ParityRule(byte value) {
        super((byte) 1, value);
    }

    @Override
    public final boolean matches(PokemonData pokemon, Definition zone) {
        // A set flag A rejects and species 132 accepts, before any comparison.
        if (pokemon.isSpecialFlagA()) return false;
        if (pokemon.species == 132) return true;
        short v = zone.specialCode;
        if (v == 255) {
            return this.expected == -1;
        }
        int i = 1;
        // The PID's low byte is compared with the code: with a low byte of 40 and a code of 50, i
        // stays 1.
        if ((pokemon.pid & 0xFF) >= v) {
            i = 0;
        }
        return i == this.expected;
    }
}
