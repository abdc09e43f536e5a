/*
 * Network record that drops one chat channel. read takes an object id, and apply removes the
 * channel with that key from the chat state. When the channel existed, apply sets the state flag
 * and shows text 1670 with the channel name on the game-notifications channel. In either case, it
 * refreshes the social window's friend list if the HUD and window exist.
 */
package app.ui;

public final class PendingNotificationHook extends BaseRecord {

   public CacheKey2 key;


   @Override
   public final void read() {
      this.key = this.readObjectId();
   }

   @Override
   public final void apply() {
      ChatState state;
      ChannelInfo entry = (ChannelInfo)(state = getAttachment().chatState).channels.remove(this.key);
      if(entry != null) {
         state.flag = true;
         GameGlobals.versionInfo.showMessage(Text.get(1670, entry.name), Channels.GAME_NOTIFICATIONS);
      }

      HudScreen hud;
      if((hud = HudScreen.instance) != null) {
         SocialWindow window;
         if((window = hud.socialWindow) != null) {
            window.friendListModel.refreshRows();
            window.listBox.rebuildRows();
         }
      }
   }
}
