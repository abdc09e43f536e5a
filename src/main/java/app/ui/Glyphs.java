package app.ui;

/**
 * HallOfFameScreen's name for the message archive its badge line comes from (Text.styled's second
 * argument, a ServerMessages). The code doesn't give this class.
 */
public abstract class Glyphs {
    public static final ServerMessages badge = ServerMessages.DEFAULT;
}
