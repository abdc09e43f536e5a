package app.ui;

// claimed by text
/**
 * The sixth setting of a duel preset (TextStyle2.locale), shown in DuelConfirmDialog's third combo
 * (which names the type LocaleType) and sent in the style request. The presets name only these
 * three values; the code gives no wire codes, so the code is the ordinal.
 */
public enum LocaleKind {
    DEFAULT,
    REGULAR,
    EXTENDED;

    public final byte code = (byte) ordinal();

    /**
     * DuelConfirmDialog's names: the values its third combo offers (all of them), the base value
     * and the one the combo starts on (the preset then sets its own). The code doesn't give which
     * they are: DEFAULT and REGULAR, the first two (a guess).
     */
    public static final LocaleKind[] FIRST_LOCALE = values();
    public static final LocaleKind BASE_LOCALE = DEFAULT, SECOND_LOCALE = REGULAR;
}
