/*
 * Runnable that sends the social window's name and detail text as one packet, then clears both
 * fields and refreshes the search text.
 */
package app.ui;

public final class SendNameTask implements Runnable {

   public final SocialWindow parent;

   public SendNameTask(SocialWindow parent) {
      this.parent = parent;
   }

   @Override
   public final void run() {
      // An empty name sends nothing and leaves both fields untouched. The fields are cleared only
      // after sending.
      if (!this.parent.nameEditField.model.text.isEmpty()) {
         GameClient handler = GameGlobals.versionInfo;
         NamedWriter writer = new NamedWriter(this.parent.nameEditField.model.text, this.parent.detailEditField.model.text);
         handler.connection.sendPacket(writer);
         this.parent.nameEditField.setText("");
         this.parent.detailEditField.setText("");
         this.parent.searchFieldText.refresh();
      }
   }
}
