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
}
