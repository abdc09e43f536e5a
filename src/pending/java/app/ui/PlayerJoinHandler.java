package app.ui;

public final class PlayerJoinHandler extends BaseRecord {
   public PrioritizedItem pendingEntry;

   /**
    * Reads the key, then the int id, then one flag byte in that order. Only a byte equal to 1
    * counts as true.
    */
   @Override
   public final void read() {
      CacheKey2 key = this.readKey();
      int id = this.buffer.getInt();
      boolean flag;
      if((this.buffer.get() & 255) == 1) {
         flag = true;
      } else {
         flag = false;
      }

      PrioritizedItem entry = new PrioritizedItem(key, id, flag);
      entry.setSender(this.sender());
      this.pendingEntry = entry;
   }

   @Override
   public final void apply() {
      FriendRegistry registry = this.session().friends;
      PrioritizedItem entry = this.pendingEntry;
      // The notification and dirty flag fire only for a newly added key. A replaced entry still
      // refreshes the list below.
      if(registry.entries.put(entry.key, entry) == null) {
         registry.dirty = true;
         GameGlobals.versionInfo.show(Text.format(1657, entry.owner.name), Mode.GAME_NOTIFICATIONS);
      }

      this.session().refreshFriends();
      HudScreen hud = HudScreen.instance;
      // The HUD and its friend panel may not exist yet, so both are checked before reloading.
      if(hud != null) {
         FriendPanel panel = hud.friendPanel;
         if(panel != null) {
            panel.friendListModel.reload();
            panel.listBox.relayout();
         }
      }

   }
}
