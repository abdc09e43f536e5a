package app.ui;

/**
 * DialogRequest's MSG_LONG prompt: opens a confirm dialog on the HUD only when none is pending, as
 * its siblings ConnectTask3 (ALERT), DeferredRequest (ACK) and ConnectTask6 (CHOICE) do. The code
 * doesn't give this prompt's own text id, so the dialog shows the server's text as it comes.
 */
public final class LongMessageTask implements Runnable {
   public final HudScreen owner;
   public final byte code;
   public final String message;

   public LongMessageTask(HudScreen owner, byte code, String message) {
      this.owner = owner;
      this.code = code;
      this.message = message;
   }

   @Override
   public final void run() {
      if (this.owner.chatInput == null) {
         ConfirmDialog4 dialog = new ConfirmDialog4(this.owner, this.code) {
         };
         dialog.setMessage(this.message);
         this.owner.chatInput = dialog;
         this.owner.addChild(dialog);
      } else {
         // With a request already pending, the dialog is answered as replaced (as ConnectTask6 does).
         GameGlobals.versionInfo.sendPacket(this.code, ColorTier.ULTRA.code);
      }
   }
}
