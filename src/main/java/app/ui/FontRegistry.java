package app.ui;

/**
 * The chat's font by language (GameClient sets the chat text's font from it after a language
 * change). The code doesn't give what loads them, so each stays null, and the chat keeps its font,
 * until something registers one.
 */
public final class FontRegistry {
    public static final FontRegistry INSTANCE = new FontRegistry();

    public final Font[] fonts = new Font[Language.VALUES.length];

    public static FontRegistry get() {
        return INSTANCE;
    }
}
