package app.ui;

public final class PendingNotificationHook extends BaseRecord {

   public CacheKey2 key;


   @Override
   public final void onStart() {
      this.key = this.readKey();
   }

   @Override
   public final void onStop() {
      NotificationState state;
      // The pending entry is removed by key; a notice shows only if one was really there.
      PendingEntry entry = (PendingEntry)(state = session().notifications).pending.remove(this.key);
      if(entry != null) {
         state.changed = true;
         GameGlobals.versionInfo.show(Text.get(1670, entry.name), Mode.GAME_NOTIFICATIONS);
      }

      HudScreen hud;
      // The friend list is refreshed only when the HUD and its social window exist.
      if((hud = HudScreen.instance) != null) {
         SocialWindow window;
         if((window = hud.socialWindow) != null) {
            window.friendListModel.refresh();
            window.listBox.update();
         }
      }
   }
}
