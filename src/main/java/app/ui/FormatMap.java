package app.ui;

/**
 * The case that TextureLoader3.decodeTexture takes for each ColorSpec code: 1 for A3I5, 2 to 4 for
 * the 4-, 16- and 256-colour indexed formats, 5 for A5I3; 0 (no decoder) for the rest. The code
 * gives the cases by what each one decodes.
 */
public final class FormatMap {
    public static final int[] cases = {0, 1, 2, 3, 4, 0, 5, 0, 0};
}
