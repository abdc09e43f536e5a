/*
 * When run, reads both dialog fields' current text and sends them, first field first, as one
 * StringPairPacket over the global connection.
 */
package app.ui;

public final class PairNameSender implements Runnable {
   public final ConfirmDialog7 source;

   public PairNameSender(ConfirmDialog7 dialog) {
      this.source = dialog;
   }

   @Override
   public final void run() {
      GameGlobals.versionInfo.connection.sendPacket(new StringPairPacket(this.source.firstField.content.text, this.source.secondField.content.text));
   }
}
