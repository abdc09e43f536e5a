package app.ui;

/**
 * The kinds of inline markup in a text. TextWrapper.truncate switches on the ordinal: 0 plain
 * text, 1 scrolls the first line away and stops the reveal there, 2 pauses by the hex count after
 * the prefix (33 ms each, "{DELAY_05}"), 3 shows animated dots. Colors come as "[#...]" and "[#]".
 */
public enum MarkupKind {
    TEXT(null),
    SCROLL(null),
    DELAY("DELAY_"),
    DOTDOTDOT(null),
    COLOR_START(null),
    COLOR_END(null);

    /** Kinds in ordinal order, for the prefix match of a tag that names no kind exactly. */
    public static final MarkupKind[] ALL = values();

    /** A tag starting with this prefix is of this kind; null when only the exact name matches. */
    public final String prefix;

    MarkupKind(String prefix) {
        this.prefix = prefix;
    }
}
