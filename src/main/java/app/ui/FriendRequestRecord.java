/*
 * Reads a friend request and applies it to the attached chat state. The request is stored by
 * session, with one message for a new session, dropped from cell, and the social window's list is
 * refreshed if open.
 */
package app.ui;

public final class FriendRequestRecord extends BaseRecord
{

    public ChannelInfo request;

    public FriendRequestRecord() {
    }

    /**
     * Fields are read in stream order: object id, name, source, then an int timestamp.
     */
    @Override
    public final void read() {
        CacheKey2 playerKey = readObjectId();
        String name = readString();
        String source = readString();
        int timestamp = reader.getInt();
        request = new ChannelInfo(timestamp, playerKey, name, source);
    }

    @Override
    public final void apply() {
        ChatState registry = getAttachment().chatState;
        ChannelInfo request = this.request;

        // put returns null only for a session not yet stored, so a repeated request replaces the
        // entry with no flag or message.
        if (registry.channels.put(request.session, request) == null) {
            registry.flag = true;
            GameGlobals.versionInfo.showMessage(Text.format(1669, request.name, request.displayName), Channels.GAME_NOTIFICATIONS);
        }

        getAttachment().cell.remove(request.session);

        HudScreen hudScreen = HudScreen.instance;
        // Without a HUD screen or social window, the stored request is left for later display.
        if (hudScreen != null) {
            SocialWindow socialWindow = hudScreen.socialWindow;
            if (socialWindow != null) {
                socialWindow.friendListModel.refreshRows();
                socialWindow.listBox.rebuildRows();
            }
        }
    }
}
