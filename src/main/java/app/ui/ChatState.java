package app.ui;

import java.util.HashMap;

/**
 * The player's chat bookkeeping on the game connection (GameClient.chatState): channel groups by id
 * (GroupLoader), joined channels by session, the ignored players, and a flag that a change waits to
 * be shown.
 */
public final class ChatState {
    public final HashMap channelGroups = new HashMap();
    public final HashMap channels = new HashMap();
    public final HashMap ignored = new HashMap();
    public boolean flag;
}
