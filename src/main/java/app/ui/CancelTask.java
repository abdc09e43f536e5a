/*
 * Leaves a chat channel. It sends the channel name over the connection, then removes the channel
 * stored under its session from the chat state. If the channel was present, it sets the chat state
 * flag and posts a game notification naming the channel.
 */
package app.ui;

public final class CancelTask implements Runnable {
    public final ChannelInfo request;

    public CancelTask(final ChannelInfo channelInfo) {
        this.request = channelInfo;
    }

    @Override
    public final void run() {
        GameGlobals.versionInfo.connection.sendPacket(new StringWriteTask(this.request.name));
        ChannelInfo removed;
        // The packet is sent even when the channel was not in the map; only the local update
        // depends on the removal.
        if ((removed = (ChannelInfo) GameGlobals.versionInfo.chatState.channels.remove(this.request.session)) != null) {
            GameGlobals.versionInfo.chatState.flag = true;
            GameGlobals.versionInfo.sendSystemMessage(Strings2.format(1670, removed.name), Channels.GAME_NOTIFICATIONS);
        }
    }
}
