package app.ui;

public final class SendCommandTask implements Runnable {
   public final ConnectTask2 context;

   public SendCommandTask(ConnectTask2 context) {
      this.context = context;
   }

   @Override
   public final void run() {
      final Session3 session = this.context.session;
      final Widget3 screen = session.screen;
      // Nothing is sent when the session has no screen attached.
      if (screen == null) {
         return;
      }

      screen.onAttach(session);
      final AvatarRenderer2 renderer = this.context.session.renderer;
      // The payload is built from the renderer entry at the currently selected info index.
      final Payload2 payload = new Payload2(renderer.entries[renderer.info.index], 0);
      final ClientContext client = GameGlobals.versionInfo;
      final ConnectTask2 task = this.context;
      final UnitDescriptor handler = task.handler;
      final CacheKey2 cacheKey = handler.cacheKey;
      final byte slot = handler.slot;
      final short code = task.listener.options.code;
      // The command is sent with the handler's cache key and slot, the listener's option code, and
      // a trailing 0.
      client.connection.sendPacket(new PacketWriter2(cacheKey, slot, payload, code, (byte)0));
   }
}
