/*
 * Task that closes the current session view and sends its chosen selection to the server. It stops
 * early when the session has no parent. Otherwise it removes the session from that parent and
 * builds a payload from the colour variant at the preview renderer's last slot. It then sends one
 * packet with the handler's handle and index and the inbox pane's selected index over the game
 * connection.
 */
package app.ui;

public final class SendCommandTask implements Runnable {
   public final ConnectTask2 context;

   public SendCommandTask(ConnectTask2 context) {
      this.context = context;
   }

   @Override
   public final void run() {
      final Session3 session = this.context.session;
      final Widget3 screen = session.parent;
      if (screen == null) {
         return;
      }

      screen.removeChild(session);
      final AvatarRenderer2 renderer = this.context.session.previewRenderer;
      // The payload takes the colour variant indexed by the renderer's last slot, so that slot
      // must be a valid index into `colorVariants`.
      final Payload2 payload = new Payload2(renderer.colorVariants[renderer.lastSlot.index], 0);
      final GameHandler client = GameGlobals.versionInfo;
      final ConnectTask2 task = this.context;
      final UnitDescriptor handler = task.handler;
      final CacheKey2 cacheKey = handler.handle;
      final byte slot = handler.index;
      final short code = task.listener.inboxPane.selectedIndex;
      client.connection.sendPacket(new PacketWriter2(cacheKey, slot, payload, code, (byte)0));
   }
}
