package app.ui;

/**
 * A slash command typed in chat (ChannelRegistry holds them all). An enabled command matches a
 * line that is its name or starts with its name and a space; a disabled one only the exact name,
 * and only for a player whose rank reaches getLimit().
 */
public abstract class Option {
    public final String name;
    public final boolean enabled;

    public Option(String name) {
        this(name, true);
    }

    public Option(String name, boolean enabled) {
        this.name = name;
        this.enabled = enabled;
    }

    /** True when the line is the command's name, alone or followed by a space and arguments. */
    public static boolean matches(String line, String name) {
        return line.equalsIgnoreCase(name) || Decompressor.matchesPrefix(line, name + " ");
    }

    /** The lowest player rank that may run the command; 0 lets everyone. */
    public int getLimit() {
        return 0;
    }

    /** Runs the command; args[0] is the command itself, the words after it follow. */
    public abstract void apply(String[] args);
}
