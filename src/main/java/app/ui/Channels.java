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
    /** The channel's bit in the masks; only channels below 16 fit. */
    public final int order;
    /** Channels that no chat tab can leave: the ones no player speaks in. */
    public final boolean forced;
    /** Chat lines of the channel are logged with their sender's name. */
    public final boolean showsOwner;
    /** Text id of the channel's name (GameHandler.onUnitMoved reads it as the code). */
    public final int nameId, labelKey;

    Channels(boolean playerName) {
        this.code = (byte) this.ordinal();
        this.mask = (short) (1 << this.ordinal());
        this.order = this.ordinal();
        this.forced = !playerName;
        this.showsOwner = playerName;
        this.nameId = this.code;
        this.labelKey = this.code;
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
