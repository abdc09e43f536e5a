package app.ui;

import java.util.ArrayList;

/**
 * The login that ExitRunnable runs on the default executor while the "logging in" panel shows:
 * signs in to the login server with the saved login settings (and the saved token of that name,
 * if any), then, once the login server hands the session over, connects to the game server it
 * names. A refusal or a lost connection takes the panel away and brings the login form back with
 * the reason. A login server that asks for a code (HALF) gets it from ChangeEmailWindow meanwhile.
 */
public final class PauseTask implements Runnable {
   public static final Logger2 LOG = LogFactory.getLogger(PauseTask.class);

   @Override
   public final void run() {
      ArrayList<Token> saved = SavedCredentials.loadCredentials();
      // The saved token of that name stands in for a password left empty (NamedEntryAction keeps it).
      int index = LoginConfig.password.isEmpty() ? saved.indexOf(new Token(LoginConfig.username, null)) : -1;
      Session session = new Session(LoginConfig.username, LoginConfig.password, false, index >= 0 ? saved.get(index) : null);
      GameGlobals.cameraHolder = session;
      if (ConnectionHelper.tryConnect(session)) {
         // The login connection's messages move the session on; wait for the hand-over or the end
         // (a refusal, KIND_6, or of a code, KIND_16).
         ChangeEmailWindow asked = null;
         while (!handedOver(session) && session.state != TileKind4.KIND_6 && session.state != TileKind4.KIND_16
               && session.listener != null && !session.listener.closed) {
            if (session.state == TileKind4.KIND_4 && asked == null) {
               ChangeEmailWindow window = asked = new ChangeEmailWindow();
               ServiceRegistry.platformInfo.post(() -> GameRoot.instance.showDialog(window));
            }
            try {
               Thread.sleep(100L);
            } catch (InterruptedException e) {
               Thread.currentThread().interrupt();
               return;
            }
         }
         // The code was taken or refused: its window goes.
         if (asked != null) {
            ServiceRegistry.platformInfo.post(asked::close);
         }
      }

      GameRoot root = GameRoot.instance;
      if (!handedOver(session)) {
         LOG.warn("login ended in {} ({})", session.state, session.phase);
         session.releaseChannel();
         ServiceRegistry.platformInfo.post(new ConditionalFlushTask(root, false));
         // The server's reason: a refused code's text, else the answer to the login; no answer at
         // all means that no connection was made.
         String reason = session.state == TileKind4.KIND_16 ? Text.get(Keys.LOGIN_REFUSED, session.buildRoomMsg)
               : session.phase != null ? Text.get(Keys.LOGIN_REFUSED, session.phase.name()) : Text.get(Keys.CONNECTION_LOST);
         ServiceRegistry.platformInfo.post(() -> root.showLogin(reason));
         return;
      }

      Transport next = session.next;
      GameHandler handler = new GameHandler(next, next.serverId, session.view);
      handler.game = root;
      GameGlobals.versionInfo = handler;
      session.releaseChannel();
      if (!ConnectionHelper.connectToHost(handler)) {
         ServiceRegistry.platformInfo.post(new ConditionalFlushTask(root, false));
         ServiceRegistry.platformInfo.post(() -> root.showLogin(Text.get(Keys.CONNECTION_LOST)));
      }
   }

   /** A hand-over whose command is PTS is no hand-over: MessageDecoder logs in again on the same connection. */
   public static boolean handedOver(Session session) {
      return session.state == TileKind4.KIND_14 && !"PTS".equalsIgnoreCase(session.next.command);
   }
}
