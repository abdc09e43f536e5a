package app.ui;

public final class ResetTask implements Runnable {

   public final MailWindow target;


   public ResetTask(MailWindow target) {
      this.target = target;
   }

   @Override
   public final void run() {
      // Clears the three text fields and sets the expiry back to its first entry.
      this.target.toField.setText("");
      this.target.subjectField.setText("");
      this.target.bodyField.setText("");
      this.target.expiryPicker.setSelectedIndex(0);
      ItemSlot3[] rows;
      int count = (rows = this.target.recipientRows).length;

      int i;
      // Each recipient row and each attachment row is emptied by passing null; both arrays must
      // hold no null entries.
      for(i = 0; i < count; ++i) {
         ItemSlot3 row = rows[i];
         row.useSlot(null);
      }

      AttachmentSlot[] attachments;
      count = (attachments = this.target.attachmentRows).length;

      for(i = 0; i < count; ++i) {
         (attachments[i]).setItem(null);
      }

   }
}
