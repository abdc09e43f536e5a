package app.ui;

import java.util.ArrayList;

/**
 * The login that ExitRunnable runs on the default executor while the "logging in" panel shows:
 * signs in to the login server with the saved login settings (and the saved token of that name,
 * if any), then, once the login server hands the session over, connects to the game server it
 * names. A refusal or a lost connection takes the panel away.
 */
public final class PauseTask implements Runnable {
   public static final Logger2 LOG = LogFactory.getLogger(PauseTask.class);

   @Override
   public final void run() {
      ArrayList<Token> saved = SavedCredentials.loadCredentials();
      int index = saved.indexOf(new Token(LoginConfig.username, null));
      Session session = new Session(LoginConfig.username, LoginConfig.password, false, index >= 0 ? saved.get(index) : null);
      GameGlobals.cameraHolder = session;
      if (ConnectionHelper.tryConnect(session)) {
         // The login connection's messages move the session on; wait for the hand-over or the end.
         while (!handedOver(session) && session.state != TileKind4.KIND_6
               && session.listener != null && !session.listener.closed) {
            try {
               Thread.sleep(100L);
            } catch (InterruptedException e) {
               Thread.currentThread().interrupt();
               return;
            }
         }
      }

      GameRoot root = GameRoot.instance;
      if (!handedOver(session)) {
         LOG.warn("login ended in {} ({})", session.state, session.phase);
         session.releaseChannel();
         ServiceRegistry.platformInfo.post(new ConditionalFlushTask(root, false));
         return;
      }

      Transport next = session.next;
      GameHandler handler = new GameHandler(next, next.serverId, session.view);
      handler.game = root;
      GameGlobals.versionInfo = handler;
      session.releaseChannel();
      if (!ConnectionHelper.connectToHost(handler)) {
         ServiceRegistry.platformInfo.post(new ConditionalFlushTask(root, false));
      }
   }

   /** A hand-over whose command is PTS is no hand-over: MessageDecoder logs in again on the same connection. */
   public static boolean handedOver(Session session) {
      return session.state == TileKind4.KIND_14 && !"PTS".equalsIgnoreCase(session.next.command);
   }
}
