/*
 * Handles a server record holding one object key. apply() walks the shared chat history and flags
 * each unsent request whose mode matches the key and whose context isn't WHISPER as sent. It then
 * refreshes the chat panel only if at least one request changed.
 */
package app.ui;

import java.util.ArrayList;

/**
 * Server record marking pending non-whisper requests for a key as sent, and
 * refreshing the chat panel when any changed.
 */
public final class ChannelListener extends BaseRecord {

    public CacheKey2 channel;

    public ChannelListener() {
    }

    @Override
    public void read() {
        this.channel = readObjectId();
    }

    @Override
    public void apply() {
        GameClient game = getAttachment();
        CacheKey2 key = this.channel;
        GameHandler client = (GameHandler) game;
        boolean refresh = false;
        ChatHistory bus = ChatHistory.INSTANCE;
        // The scan holds the history list's monitor, so other code that locks the same list can't
        // change it mid-loop.
        synchronized (bus.history) {
            for (SessionRequest req : (ArrayList<SessionRequest>) bus.history) {
                if (req.mode.equals(key) && !req.sent && req.context != Channels.WHISPER) {
                    req.sent = true;
                    refresh = true;
                }
            }
        }

        HudScreen chat;
        // The refresh is skipped when nothing changed or no HUD exists yet.
        if (refresh && (chat = client.game.hud) != null) {
            chat.chatPanel.refresh();
        }
    }
}
