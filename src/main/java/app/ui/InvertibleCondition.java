/*
 * Matches a non-null leaf when isFlagC() is true and expected is 0, or when isFlagC() is false for
 * any other expected value; a null leaf never matches.
 */
package app.ui;

public final class InvertibleCondition extends FlagMatcherBase {

    public InvertibleCondition(byte polarity) {
        super((byte) 13, polarity);
    }

    @Override
    public final boolean matches(PokemonData leaf, Definition unit) {
        return leaf == null ? false : expected == 0 ? leaf.isFlagC() : !leaf.isFlagC();
    }

}
