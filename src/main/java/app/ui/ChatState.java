package app.ui;

import java.util.HashMap;

/**
 * The player's chat bookkeeping on the game connection (GameClient.chatState): channel groups by id
 * (GroupLoader), the blocked players by key (FriendRequestRecord adds them, the social window's
 * block list shows them), and a flag that a change waits to be shown.
 */
public final class ChatState {
    public final HashMap channelGroups = new HashMap();
    public final HashMap channels = new HashMap();
    /** The block list under the name the chat filter and the world read it by: their lines and entities are dropped. */
    public final HashMap ignored = channels;
    public boolean flag;
}
