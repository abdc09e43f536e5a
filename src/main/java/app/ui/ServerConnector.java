/*
 * Opens and polls one game-server connection across a list of addresses, and checks the device
 * clock against NTP. tryConnect is called repeatedly. With no connection, it opens a blocking
 * socket, switches it to non-blocking and wraps it in one of three connection types chosen by
 * listener, secure and sessionHandler. With a connection, it reports whether that connection has
 * left its initial state. onConnectionClosed clears the current connection so the next tryConnect
 * dials again, and the first close starts an NTP check on a background executor.
 */
package app.ui;

import java.io.IOException;
import java.net.InetAddress;
import java.net.SocketAddress;
import java.net.UnknownHostException;
import java.nio.channels.SocketChannel;
import java.util.concurrent.TimeUnit;

public final class ServerConnector {
   public final Session listener;
   public final GameClient sessionHandler;
   public final boolean secure;
   public final SocketAddress[] addresses;
   /**
    * Counts dials, whether they succeed or not. attempts / 2 selects the address, so each address
    * is dialled twice before the next one.
    */
   public int attempts = 0;
   public BaseConnection connection = null;
   public long connectStartTime = 0L;
   public boolean ntpSyncStarted = false;

   public ServerConnector(SocketAddress[] addresses, Session listener, GameClient sessionHandler, boolean secure) {
      this.addresses = addresses;
      this.listener = listener;
      this.sessionHandler = sessionHandler;
      this.secure = secure;
   }

   /**
    * Tries each resolved address of Settings.timeHost until one answers. If none answers or the
    * host is unknown, systemTime stays 0 and no clock check runs.
    */
   public static void syncTimeFromNtp() {
      NtpClient ntpClient = new NtpClient();
      String server = Settings.timeHost;
      long systemTime = 0L;

      try {
         for(InetAddress address : InetAddress.getAllByName(server)) {
            if (ntpClient.query(address)) {
               // NTP time at the moment of the query plus the monotonic time elapsed since then
               systemTime = TimeUnit.MILLISECONDS.convert(System.nanoTime(), TimeUnit.NANOSECONDS) + ntpClient.ntpTime - ntpClient.localTime;
               break;
            }
         }
      } catch (UnknownHostException e) {
         NtpClient.LOGGER.warn("Unknown host: {}", server);
      }

      if (systemTime != 0L) {
         long deviceTime = System.currentTimeMillis();
         // A gap of 86,000,000 ms or more, about 23.9 hours, posts the notice to the platform
         // thread for display.
         if (Math.abs(deviceTime - systemTime) >= 86000000L) {
            ServiceRegistry.platformInfo.post(ServerConnector::sendClockNotice);
         }
      }

   }

   public static void sendClockNotice() {
      String title = Text.getString(927);
      String msg = Text.getString(928);
      GameGlobals.sceneState.showDialog(title, msg, DialogStyle.ERROR, (Runnable)null, false);
   }

   public final void onConnectionClosed(SocketConnection connection) {
      // A close from an older connection leaves the current one in place.
      if (this.connection == connection) {
         this.connection = null;
      }

      // The flag makes the NTP check run at most once per connector.
      if (!this.ntpSyncStarted) {
         this.ntpSyncStarted = true;
         TaskRunner.shared.executor.execute(ServerConnector::syncTimeFromNtp);
      }

   }

   public final boolean tryConnect() {
      if (this.connection == null && this.addresses != null && this.addresses.length > 0) {
         int idx = this.attempts / 2 % this.addresses.length;
         System.out.println("[oS0] connecting to " + this.addresses[idx] + " wf=" + this.attempts);
      }

      // With two addresses, waitFor 0 to 1 dials each address with a 10 s timeout, and waitFor 2
      // to 3 dials each again with 30 s. At attempts 8, waitFor is 4 and 4 / 2 > 1, so the method
      // gives up and returns true with no connection.
      int waitFor = this.attempts / 2;
      if (waitFor / this.addresses.length > 1) {
         this.connection = null;
         return true;
      } else {
         if (this.connection == null) {
            if (waitFor / this.addresses.length > 1) {
               this.connection = null;
            } else {
               SocketAddress addr = this.addresses[waitFor % this.addresses.length];
               boolean isRetry = waitFor / this.addresses.length > 0;

               SocketChannel channel = null;
               try {
                  channel = SocketChannel.open();
                  // The connect blocks for up to the timeout; only afterwards does the channel
                  // become non-blocking for the connection wrapper.
                  channel.socket().connect(addr, isRetry ? 30000 : 10000);
                  channel.configureBlocking(false);
                  ++this.attempts;
                  // listener takes precedence over secure, which takes precedence over
                  // sessionHandler. Each branch stores the new connection on its owner and stamps
                  // connectStartTime for the 10 s state-0 timeout below.
                  if (this.listener != null) {
                     Handler3 packetHandler = GameGlobals.renderer.createHandler();
                     this.connectStartTime = System.currentTimeMillis();
                     this.connection = new ClientConnection(channel, packetHandler, this.listener, this);
                     this.listener.listener = (ClientConnection)this.connection;
                  } else if (this.secure) {
                     Handler3 packetHandler = GameGlobals.renderer.createHandler();
                     this.connectStartTime = System.currentTimeMillis();
                     this.connection = new ClientConnection3(channel, packetHandler, this.sessionHandler, this);
                     this.sessionHandler.battleState = (ClientConnection3)this.connection;
                  } else if (this.sessionHandler != null) {
                     Handler3 packetHandler = GameGlobals.renderer.createHandler();
                     this.connectStartTime = System.currentTimeMillis();
                     this.connection = new ClientConnection2(channel, packetHandler, this.sessionHandler, this);
                     this.sessionHandler.connection = (ClientConnection2)this.connection;
                  }
               } catch (Exception e) {
                  // A failed dial closes the channel, counts the attempt and recurses straight
                  // into the next dial. The recursion's result is dropped and this call returns
                  // false.
                  if (channel != null) {
                     try {
                        channel.close();
                     } catch (IOException ignored) {
                     }
                  }
                  ++this.attempts;
                  this.tryConnect();
               }
            }

            return false;
         } else {
            // Ordinal 0 is the waiting state: once more than 10 s have passed since
            // connectStartTime, the connection is closed, and false is returned either way. The
            // ordinals that return true differ by type: 1 to 3 here, 1, 2 and 4 for
            // ClientConnection2, and 1 and 2 for ClientConnection3. Any other ordinal falls
            // through to false.
            if (this.connection instanceof ClientConnection) {
               ClientConnection c = (ClientConnection)this.connection;
               switch (c.state.ordinal()) {
                  case 0:
                     if (System.currentTimeMillis() - this.connectStartTime > 10000L) {
                        this.connection.closeConnection();
                     }

                     return false;
                  case 1:
                  case 2:
                  case 3:
                     return true;
               }
            }

            if (this.connection instanceof ClientConnection2) {
               ClientConnection2 c = (ClientConnection2)this.connection;
               switch (c.state.ordinal()) {
                  case 0:
                     if (System.currentTimeMillis() - this.connectStartTime > 10000L) {
                        this.connection.closeConnection();
                     }

                     return false;
                  case 1:
                  case 2:
                  case 4:
                     return true;
               }
            }

            if (this.connection instanceof ClientConnection3) {
               ClientConnection3 c = (ClientConnection3)this.connection;
               switch (c.state.ordinal()) {
                  case 0:
                     if (System.currentTimeMillis() - this.connectStartTime > 10000L) {
                        this.connection.closeConnection();
                     }

                     return false;
                  case 1:
                  case 2:
                     return true;
               }
            }

            return false;
         }
      }
   }
}
