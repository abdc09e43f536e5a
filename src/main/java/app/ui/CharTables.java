package app.ui;

/**
 * Stand-in: the DS data this reads isn't in the program. The character tables that map a
 * cartridge text page's glyph codes to characters (GlyphPageDecoder) come from the cartridge; no
 * reader for them is in the program, so both tables are empty and every glyph code falls outside
 * them.
 */
public final class CharTables {
    public static final char[] STANDARD = new char[0];
    public static final char[] CHINESE = new char[0];

    private CharTables() {
    }
}
