package app.ui;

public final class PlayerStateNotifier implements Runnable {
   public final ChannelWidget3 owner;

   public PlayerStateNotifier(final ChannelWidget3 channelWidget) {
      owner = channelWidget;
   }

   @Override
   public final void run() {
      EntityManager2 entityManager;
      // Does nothing when there is no world or no player tile.
      if ((entityManager = GameGlobals.gameWorld) != null && entityManager.getPlayerTile() != null) {
         // Choosing the channel the player is already on shows message 1903 and sends no request.
         if (owner.selector.list.selectedIndex == GameGlobals.gameWorld.getPlayerTile().currentChannel) {
            GameRoot.messages.show(-1, Text.get(1903));
            // JUDGEMENT: the pick closes the selector here too, as a window closes on its choice
            // (the player stays on the channel; the code closes it only before a switch's request).
            owner.parent.removeChild(owner);
         } else {
            Widget3 parent;
            if ((parent = owner.parent) != null) {
               // The widget is detached before the request, then read again for its selection and
               // clock state.
               parent.removeChild(owner);
            }

            GameClient client = GameGlobals.versionInfo;
            ChannelWidget3 widget = owner;
            client.connection.sendPacket(new SelectionRequest((byte)widget.selector.list.selectedIndex, widget.clock.state.isEnabled()));
         }
      }
   }
}
