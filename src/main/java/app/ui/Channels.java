package app.ui;

/**
 * Chat channels. The code is the byte that chat lines carry on the wire; mask is the channel's bit
 * in the client's joined and muted masks. Lines of the channels that no player speaks in carry
 * only text (StatusMessage2 reads SYSTEM_ANNOUNCEMENTS, ordinal 8, that way).
 */
public enum Channels {
    NORMAL(true),
    WHISPER(true),
    GUILD(true),
    TRADE(true),
    GLOBAL(true),
    CHANNEL(true),
    BATTLE(false),
    GAME_NOTIFICATIONS(false),
    SYSTEM_ANNOUNCEMENTS(false),
    BLOCKING_GAME_NOTIFICATIONS(false),
    ;

    public static final Channels[] VALUES = values();
    public static final IntMap BY_ID = new IntMap();
    public final byte code;
    public final short mask;
    // Lines of a channel that a player speaks in must name their sender; the others need not.
    public final boolean unfiltered;
    public final String[] aliases;

    Channels(boolean playerName) {
        this.code = (byte) this.ordinal();
        this.mask = (short) (1 << this.ordinal());
        this.unfiltered = !playerName;
        // A player channel is typed as a slash command under its own name, like every chat command.
        this.aliases = playerName ? new String[] {"/" + this.name().toLowerCase()} : null;
    }

    public boolean isPlayerName() {
        return !this.unfiltered;
    }

    public String[] aliases() {
        return this.aliases;
    }

    static {
        for (Channels channel : VALUES) {
            BY_ID.put(channel.code, channel);
        }
    }
}
