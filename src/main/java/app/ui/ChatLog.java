package app.ui;

/**
 * GameClient's battle team presets (DuelConfirmDialog lists the valid ones as profiles;
 * BattleBoardPanel reads the same field as PlayerTable/getSlot). The code doesn't give this
 * class's own behaviour: no record fills it, so every preset starts empty.
 */
public final class ChatLog {
    private final ChatEntry[] entries = new ChatEntry[ChatEntry.MAX];

    public ChatLog() {
        for (byte i = 0; i < this.entries.length; i++) {
            this.entries[i] = new ChatEntry(i);
        }
    }

    public ChatEntry getEntry(byte index) {
        return this.entries[index];
    }
}
