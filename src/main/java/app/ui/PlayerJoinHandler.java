/*
 * Reads an entry record, then files it in the attached quest log and refreshes any open social
 * panel. read must run before apply, because apply uses the entry that read leaves in
 * pendingEntry.
 */
package app.ui;

public final class PlayerJoinHandler extends BaseRecord {
   public PrioritizedItem pendingEntry;

   @Override
   public final void read() {
      CacheKey2 key = this.readObjectId();
      int id = this.reader.getInt();
      boolean flag;
      // Only a byte of exactly 1 sets the flag; every other value clears it.
      if((this.reader.get() & 255) == 1) {
         flag = true;
      } else {
         flag = false;
      }

      PrioritizedItem entry = new PrioritizedItem(key, id, flag);
      entry.setRecord(this.readAttributes());
      this.pendingEntry = entry;
   }

   @Override
   public final void apply() {
      QuestLog registry = this.getAttachment().questLog;
      PrioritizedItem entry = this.pendingEntry;
      // put returns null only for a new key, so replacing an existing entry neither marks the log
      // dirty nor shows the message.
      if(registry.entries.put(entry.key, entry) == null) {
         registry.dirty = true;
         GameGlobals.versionInfo.showMessage(Text.format(1657, entry.owner.label), Channels.GAME_NOTIFICATIONS);
      }

      this.getAttachment().cleanupEntities();
      HudScreen hud = HudScreen.instance;
      if(hud != null) {
         SocialWindow panel = hud.tooltip;
         if(panel != null) {
            panel.friendListModel.refreshRows();
            panel.listBox.rebuildRows();
         }
      }

   }
}
