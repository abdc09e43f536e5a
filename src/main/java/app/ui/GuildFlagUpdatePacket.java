/*
 * Reads an object id and a one-byte flag, then sets the matching party entry's highlighted state
 * to the flag. It stamps the entry with the current time in seconds and marks the party state
 * dirty. It stops early when there is no party state, no matching entry, or the flag was off and
 * stays off. Only for an owner other than the local player, and only while the online-team setting
 * is on, it posts formatted text to the guild and notification channels.
 */
package app.ui;

public final class GuildFlagUpdatePacket extends BaseRecord {
    public CacheKey2 ownerKey;
    public boolean flagEnabled;

    @Override
    public final void read() {
        this.ownerKey = this.readObjectId();
        // Only byte value 1 turns the flag on; any other value reads as off.
        this.flagEnabled = (this.reader.get() & 0xFF) == 1;
    }

    @Override
    public final void apply() {
        PartyState partyState = this.getAttachment().partyState;
        if (partyState == null) {
            return;
        }
        SortableItem entry = partyState.find(this.ownerKey);
        if (entry == null) {
            return;
        }
        boolean currentHighlight = entry.highlighted;
        // Nothing to do when the flag stays off
        if (currentHighlight == this.flagEnabled && !this.flagEnabled) {
            return;
        }
        // Example cases: the flag going off picks 2605, off going to on picks 2604, and on staying
        // on picks 2623.
        int textId = 2605;
        if (this.flagEnabled) {
            textId = 2604;
        }
        if (this.flagEnabled && currentHighlight) {
            textId = 2623;
        }
        entry.highlighted = this.flagEnabled;
        int timestamp = (int)(System.currentTimeMillis() / 1000L);
        entry.handle.timestamp = timestamp;
        partyState.dirty = true;
        
        EntityManager2 world = GameGlobals.gameWorld;

        // Messages are only shown for other players
        if (world != null && !this.ownerKey.equals(world.playerKey)) {

            if (!GameConfig.notifyOnlineTeam) {
                return;
            }
            this.getAttachment().sendSystemMessage(Text.format(textId, entry.getName()), Channels.GUILD);
            QuestLog questLog = this.getAttachment().questLog;
            CacheKey2 ownerKey = this.ownerKey;
            // An owner pending in the quest log gets only the guild message when the online-friend
            // setting is on.
            if (questLog.pending.containsKey(ownerKey)) {
                if (GameConfig.notifyOnlineFriend) {
                    return;
                }
            }
        } else {
            return;
        }
        
        if (GameConfig.notifyOnlineTeam)
            this.getAttachment().showMessage(Text.format(textId, entry.getName()), Channels.GAME_NOTIFICATIONS);
        else
            this.getAttachment().sendSystemMessage(Text.format(textId, entry.getName()), Channels.GAME_NOTIFICATIONS);
    }
}
