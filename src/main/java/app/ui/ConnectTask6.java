/*
 * Holds a screen, a code and two strings and uses them when run, either to open a request dialog
 * on that screen or to send the code straight back.
 */
package app.ui;

public final class ConnectTask6 implements Runnable {
   public final HudScreen owner;
   public final byte code;
   public final String arg1;
   public final String arg2;

   public ConnectTask6(HudScreen screen, byte code, String first, String second) {
      this.owner = screen;
      this.code = code;
      this.arg1 = first;
      this.arg2 = second;
   }

   @Override
   public final void run() {
      // chatInput acts as the single-open guard: a new request is stored there only when it is
      // null, so a second run while one is shown sends the code instead.
      if (this.owner.chatInput == null) {
         this.owner.chatInput = new StringPairRequest(this.owner, this.code, this.arg1, this.arg2);
         this.owner.addChild(this.owner.chatInput);
      } else {
         // With a request already pending, the dialog is answered as replaced (as HudScreen.showChatBubble does).
         GameGlobals.versionInfo.sendPacket(this.code, ColorTier.ULTRA.code);
      }
   }
}
