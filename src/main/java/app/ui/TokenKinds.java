package app.ui;

/**
 * Names of ScriptToken's kinds, for its toString, and the argument kind that a token of type 6 or
 * 7 (an argument's start or end) holds as its value. The code doesn't give this class; its
 * plainest form: the parts of a message pattern (types count from 1) and the documented message
 * argument kinds, both by name.
 */
public final class TokenKinds {
    public static final String[] TYPE_NAMES = {
        "MSG_START", "MSG_LIMIT", "SKIP_SYNTAX", "INSERT_CHAR", "REPLACE_NUMBER", "ARG_START", "ARG_LIMIT",
        "ARG_NUMBER", "ARG_NAME", "ARG_TYPE", "ARG_STYLE", "ARG_SELECTOR", "ARG_INT", "ARG_DOUBLE"
    };
    public static final String[] ARG_KIND_NAMES = {"NONE", "SIMPLE", "CHOICE", "PLURAL", "SELECT", "SELECTORDINAL"};
    /** A token's value -> its argument kind. */
    public static final int[] counts = {0, 1, 2, 3, 4, 5};

    private TokenKinds() {
    }

    /** The name of a token type, counted from 1. */
    public static String nameOf(int type) {
        return type >= 1 && type <= TYPE_NAMES.length ? TYPE_NAMES[type - 1] : Integer.toString(type);
    }

    /** The name of an argument kind. */
    public static String format(int kind) {
        return kind >= 0 && kind < ARG_KIND_NAMES.length ? ARG_KIND_NAMES[kind] : Integer.toString(kind);
    }
}
