package app.ui;

/**
 * Ordinal lookup tables for switches over {@link Tier5} (a side panel's placement; named ModeKind
 * here) and {@link EffectKind}.
 */
public abstract class ProtoTables {
    public static final int[] $SwitchMap$f$EffectKind;
    public static final int[] $SwitchMap$f$ModeKind;
    /** SidePanel's name for the Tier5 table: LOW, MEDIUM, HIGH, ULTRA give cases 1 to 4. */
    public static final int[] typeIndexes;

    static {
        // Unlisted ordinals stay 0, which matches no case in a switch that uses this table.
        int[] modes = typeIndexes = $SwitchMap$f$ModeKind = new int[Tier5.VALUES.length];
        try {
            modes[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$f$ModeKind[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$f$ModeKind[3] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$f$ModeKind[4] = 4;
        } catch (NoSuchFieldError e) {}
        // Only ordinals 9 and 6 are mapped here; every other effect ordinal reads 0.
        int[] effects = $SwitchMap$f$EffectKind = new int[EffectKind.VALUES.length];
        try {
            effects[9] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$f$EffectKind[6] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
