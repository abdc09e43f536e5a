package app.ui;

// claimed by data
/**
 * The range a clamped setter keeps a value in. PokemonData (Clamps.RANGE) and ClampedSetter
 * (ClampRanges.DEFAULT) only take DEFAULT into a local beside their own min and max and never read
 * it, so it holds nothing.
 */
public final class ClampRange {
    public static final ClampRange DEFAULT = new ClampRange();
}
